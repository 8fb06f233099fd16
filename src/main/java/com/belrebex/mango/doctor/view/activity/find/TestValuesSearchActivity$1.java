/*
 * Refresh listener for the result list. A pull down reloads from page 0. A pull up asks for the
 * page held in the activity's page counter, which the results task raises after each non-empty
 * load. For example, after page 0 returns rows the counter is 1, so the next pull up requests page
 * 1.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.widget.ListView;

import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;

class TestValuesSearchActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  final TestValuesSearchActivity activity;

  TestValuesSearchActivity$1(TestValuesSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadResults(0);
  }
  @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadResults(activity.page);
  }
}
