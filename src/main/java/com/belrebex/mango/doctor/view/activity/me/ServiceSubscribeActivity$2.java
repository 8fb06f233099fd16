/*
 * Refresh listener for the subscriber list. A pull down resets loadedCount to 0 and reloads from
 * the start. Loading more sets loadedCount to the adapter's row count and requests from there.
 * onEventMainThread later reads loadedCount to choose between replacing and appending rows.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.widget.ListView;

import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;

class ServiceSubscribeActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
  final ServiceSubscribeActivity activity;

  ServiceSubscribeActivity$2(ServiceSubscribeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.loadedCount = 0;
    this.activity.loadSubscribers(this.activity.loadedCount);
  }

  @Override
  public void onPullUpToLoadMore(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.loadedCount = this.activity.adapter.getCount();
    this.activity.loadSubscribers(this.activity.loadedCount);
  }
}
