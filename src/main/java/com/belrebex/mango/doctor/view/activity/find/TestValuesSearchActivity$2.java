/*
 * Task that reads recent searches from the manager in compute and shows them in the history list
 * in onSuccess. showHistory either replaces the adapter's data or, when nothing comes back,
 * empties the list.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

import java.util.List;

class TestValuesSearchActivity$2 extends SimpleCallback {
  final TestValuesSearchActivity activity;

  TestValuesSearchActivity$2(TestValuesSearchActivity activity) {
    this.activity = activity;
  }

  @Override public Object compute() throws Exception {
    return queryHistory();
  }
  @Override public void onSuccess(Object result) {
    showHistory((List<TestValuesSearchEntity>) result);
  }

  public List<TestValuesSearchEntity> queryHistory() throws Exception {
    return activity.testValuesManager.loadRecentSearches();
  }
  public void showHistory(List<TestValuesSearchEntity> data) {
    // Null and empty lists are handled alike. The adapter is cleared so rows from an earlier load
    // disappear, and the list falls back to emptyView.
    if (data == null || data.isEmpty()) {
      activity.historyListView.setEmptyView(activity.emptyView);
      activity.historyAdapter.clear();
      activity.historyAdapter.notifyDataSetChanged();
      return;
    }
    activity.historyAdapter.setData(data);
    activity.historyAdapter.notifyDataSetChanged();
  }
}
