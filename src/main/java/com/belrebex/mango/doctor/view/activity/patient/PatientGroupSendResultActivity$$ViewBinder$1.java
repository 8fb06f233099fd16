/*
 * Click listener that forwards taps on the look-up-detail view to the result activity.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientGroupSendResultActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final PatientGroupSendResultActivity$$ViewBinder binder;
  final PatientGroupSendResultActivity target;

  PatientGroupSendResultActivity$$ViewBinder$1(PatientGroupSendResultActivity$$ViewBinder viewBinder, PatientGroupSendResultActivity patientGroupSendResultActivity) {
    binder = viewBinder;
    target = patientGroupSendResultActivity;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick and drops a repeat click fired immediately after one
    // it already handled.
    target.lookupDetail();
  }
}
