/*
 * Refresh listener set on the record list in setupList. A pull down reloads the current filter
 * from offset 0 without a dialog. Loading more shows a loading dialog and asks for the rows that
 * follow the ones already in the adapter.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.widget.ListView;

import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;

class ServiceRecordActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  final ServiceRecordActivity activity;

  ServiceRecordActivity$1(ServiceRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.serverPackagePresenter.loadServerRecords(this.activity.statusFilter, 0);
  }

  @Override
  public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView)
  {
    // The adapter's row count is the next offset: with 20 rows shown, the request starts at 20.
    int count = this.activity.adapter.getCount();
    this.activity.loadingDialog = LoadingDialog.show((ServiceRecordActivity)this.activity.context, "加载中...");
    this.activity.serverPackagePresenter.loadServerRecords(this.activity.statusFilter, count);
  }
}
