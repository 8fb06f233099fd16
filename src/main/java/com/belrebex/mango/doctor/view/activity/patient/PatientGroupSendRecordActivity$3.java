/*
 * Task that loads one page of group-send records from a given offset and applies it to the
 * activity's list. compute fetches the page through the manager's fetchSendRecords, and onSuccess
 * passes the result to showRecords. Both the success and error paths end the pull-down and pull-up
 * refresh indicators.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendRecordBean;

import java.util.List;

class PatientGroupSendRecordActivity$3 extends SimpleCallback {
  PatientGroupSendRecordActivity$3(PatientGroupSendRecordActivity arg0, int arg1) {
    this.activity = arg0;
    this.offeset = arg1;
  }
  
  final PatientGroupSendRecordActivity activity;
  
  final int offeset;
  
  @Override
  public void onSuccess(Object data) {
    showRecords((List<PatientGroupSendRecordBean>) data);
  }
  
  @Override
  public Object compute() throws Exception {
    return fetchRecords();
  }
  
  public List<PatientGroupSendRecordBean> fetchRecords() throws Exception {
    return activity.groupSendManager.fetchSendRecords(offeset).getData();
  }
  
  @Override
  public void onCancel() {
    super.onCancel();
  }
  
  /**
   * offeset 大于 0 时追加数据，否则替换列表
   */
  public void showRecords(List<PatientGroupSendRecordBean> data) {
    activity.listView.onPullDownRefreshComplete();
    activity.listView.onPullUpRefreshComplete();
    // An empty first page (offset 0 or less) only refreshes the adapter, so existing items stay in
    // place. An empty later page marks that there is no more data. In both cases pull loading is
    // switched off.
    if (!Verifier.isNotEmpty(data)) {
      if (offeset <= 0) {
        activity.adapter.notifyDataSetChanged();
      } else {
        activity.listView.setHasMoreData(false);
      }
      activity.listView.setPullLoadEnabled(false);
    } else {
      if (offeset > 0) {
        if (Verifier.isNotEmpty(data)) {
          activity.adapter.addItems(data);
        }
      } else {
        activity.adapter.setItems(data);
      }
    }
  }
  
  @Override
  public void onError(Throwable error) {
    super.onError(error);
    activity.listView.onPullDownRefreshComplete();
    activity.listView.onPullUpRefreshComplete();
  }
}
