/*
 * Tapping a send record reopens the group-send screen with that record's message and all its
 * patient ids, then finishes the record list.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendRecordBean;

import java.util.ArrayList;

class PatientGroupSendRecordActivity$2 implements AdapterView.OnItemClickListener {
  PatientGroupSendRecordActivity$2(PatientGroupSendRecordActivity arg0) {
    this.activity = arg0;
  }
  
  final PatientGroupSendRecordActivity activity;
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PatientGroupSendRecordBean bean = (PatientGroupSendRecordBean)parent.getAdapter().getItem(position);
    // A null item is ignored. FLAG_ACTIVITY_CLEAR_TOP brings an existing group-send screen in the
    // task back to the top and closes the screens above it, rather than stacking a second copy.
    if(bean != null) {
      ArrayList<Long> ids = bean.getAllIds();
      Intent intent = new Intent();
      intent.putExtra("group_send_content", bean.getMessageInfo());
      intent.putExtra("PATIENT_ID_LIST", ids);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.setClass(activity, PatientGroupSendActivity.class);
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
