/*
 * Refresh listener for the result list. Pulling down reloads from page 0, while pulling up asks
 * for the page held in the activity's pageIndex.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.widget.ListView;

import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;

class DrugSearchActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  final DrugSearchActivity activity;

  DrugSearchActivity$1(DrugSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadDrugs(0);
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Example: after pages 0 and 1 both returned items, pageIndex is 2, so this requests page 2.
    activity.loadDrugs(activity.pageIndex);
  }
}
