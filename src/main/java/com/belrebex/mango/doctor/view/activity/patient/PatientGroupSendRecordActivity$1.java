/*
 * Refresh listener for the record list. Pulling down reloads from offset 0. Pulling up loads the
 * next page from the adapter's current count; for example, 20 loaded items request offset 20.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.widget.ListView;

import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;

class PatientGroupSendRecordActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
  PatientGroupSendRecordActivity$1(PatientGroupSendRecordActivity arg0) {
    this.activity = arg0;
  }
  
  final PatientGroupSendRecordActivity activity;
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadRecords(0);
  }
  
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadRecords(activity.adapter.getCount());
  }
}
