/*
 * Task callback that reads the recent drug searches through the activity's DrugManager and shows
 * them in the history list. compute delegates to fetchHistory, and onSuccess delegates to
 * showHistory. A non-empty list replaces the adapter's data. Null or an empty list clears the
 * adapter and makes emptyView the history list's empty view.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;

import java.util.List;

class DrugSearchActivity$2 extends SimpleCallback<List<DrugSearchEntity>> {
  final DrugSearchActivity activity;

  DrugSearchActivity$2(DrugSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(List<DrugSearchEntity> drugSearchEntities) {
    showHistory(drugSearchEntities);
  }

  @Override public List<DrugSearchEntity> compute() throws Exception {
    return fetchHistory();
  }

  public void showHistory(List<DrugSearchEntity> entities) {
    if (entities != null && !entities.isEmpty()) {
      activity.historyAdapter.setData(entities);
      activity.historyAdapter.notifyDataSetChanged();
    } else {
      // The empty view is registered before the adapter is cleared and notified, so the list has
      // it in place when it learns it has no items.
      activity.historyListView.setEmptyView(activity.emptyView);
      activity.historyAdapter.clear();
      activity.historyAdapter.notifyDataSetChanged();
    }
  }

  public List<DrugSearchEntity> fetchHistory() throws Exception {
    return activity.drugManager.listRecentSearches();
  }
}
