/*
 * Task that fetches one page of results for the activity's current keyword and merges it into the
 * result list. The keyword is UTF-8 encoded before the manager query. On success, showResults
 * hides the loading view and resets the refresh widget. It then replaces the rows, appends them,
 * or ends paging. Cancel and error also hide the loading view, and error then hands off to the
 * base handler.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.view.View;

import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

import java.util.List;

class TestValuesSearchActivity$3 extends SimpleCallback {
  final TestValuesSearchActivity activity;
  /**
   * The page this task requests, fixed when the task is built. activity.page is the separate
   * counter shared across loads.
   */
  final int page;

  TestValuesSearchActivity$3(TestValuesSearchActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  @Override public Object compute() throws Exception {
    return queryResults();
  }
  @Override public void onSuccess(Object result) {
    showResults((List<TestValuesSearchEntity>) result);
  }
  @Override public void onCancel() {
    activity.loadingView.setVisibility(View.GONE);
  }
  @Override public void onError(Throwable error) {
    activity.loadingView.setVisibility(View.GONE);
    super.onError(error);
  }

  public List<TestValuesSearchEntity> queryResults() throws Exception {
    // The encoded keyword is read when the task computes, so it reflects the field's text at that
    // moment.
    String key = AppHelper.encodeUtf8(activity.keyword);
    return activity.testValuesManager.searchTestValues(key, page).getData();
  }
  public void showResults(List<TestValuesSearchEntity> data) {
    activity.loadingView.setVisibility(View.GONE);
    activity.refreshListView.onReset();
    // Page 0 replaces earlier rows and restarts the page counter; later pages append.
    if (page == 0) {
      activity.resultAdapter.clear();
      activity.page = 0;
    }
    // An empty first page shows emptyView2. An empty later page marks that there is no more data.
    // Both cases turn pull loading off.
    if (data == null || data.size() == 0) {
      if(page == 0) {
        activity.resultListView.setEmptyView(activity.emptyView2);
        activity.resultAdapter.notifyDataSetChanged();
      } else {
        activity.refreshListView.setHasMoreData(false);
      }
      activity.refreshListView.setPullLoadEnabled(false);
      return;
    }
    // The counter rises only when rows arrived. Example: page 0 with rows sets it from 0 to 1.
    activity.page++;
    activity.resultAdapter.addAll(data);
    activity.resultAdapter.notifyDataSetChanged();
  }
}
