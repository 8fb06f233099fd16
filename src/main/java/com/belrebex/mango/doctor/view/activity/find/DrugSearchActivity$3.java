/*
 * Task callback that fetches one page of drug search results for the activity's current keyword
 * and merges it into the result list. fetchDrugs UTF-8-encodes the keyword and asks DrugManager
 * for this page. showResults hides the loading view, resets the pull-to-refresh widget, then
 * either appends the page or handles an empty one. The cancel and error paths also hide the
 * loading view.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.view.View;

import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;

import java.util.List;

class DrugSearchActivity$3 extends SimpleCallback<List<DrugSearchEntity>> {
  final DrugSearchActivity activity;

  final int page;

  DrugSearchActivity$3(DrugSearchActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  @Override public void onSuccess(List<DrugSearchEntity> drugSearchEntities) {
    showResults(drugSearchEntities);
  }

  @Override public List<DrugSearchEntity> compute() throws Exception {
    return fetchDrugs();
  }

  public void showResults(List<DrugSearchEntity> entities) {
    activity.loadingView.setVisibility(View.GONE);
    activity.resultListView.onReset();
    // Page 0 is a fresh search: old rows are dropped and pageIndex restarts, so the increment
    // below leaves it at 1.
    if (page == 0) {
      activity.resultAdapter.clear();
      activity.pageIndex = 0;
    }
    // An empty first page shows emptyView2 in the inner list, while an empty later page marks the
    // widget as having no more data. In both cases pull-loading is switched off.
    if (entities == null || entities.size() == 0) {
      if (page == 0) {
        activity.resultList.setEmptyView(activity.emptyView2);
        activity.resultAdapter.notifyDataSetChanged();
      } else {
        activity.resultListView.setHasMoreData(false);
      }
      activity.resultListView.setPullLoadEnabled(false);
    } else {
      // Example: page 0 returns 20 items, so pageIndex goes from 0 to 1 and the next pull-up
      // requests page 1.
      activity.pageIndex++;
      activity.resultAdapter.addAll(entities);
      activity.resultAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onCancel() {
    activity.loadingView.setVisibility(View.GONE);
  }

  @Override public void onError(Throwable e) {
    activity.loadingView.setVisibility(View.GONE);
    // The base error handling still runs after the loading view is hidden.
    super.onError(e);
  }

  public List<DrugSearchEntity> fetchDrugs() throws Exception {
    // activity.keyword is read when this fetch runs, not when the task was created, so it holds
    // the text current at that moment.
    String encodeKeyword = AppHelper.encodeUtf8(activity.keyword);
    return activity.drugManager.searchDrugs(encodeKeyword, page).getData();
  }
}
