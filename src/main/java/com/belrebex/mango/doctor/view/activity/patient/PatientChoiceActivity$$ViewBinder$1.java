package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to the search text; a tap opens the search page through click_Search.
 */
class PatientChoiceActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  PatientChoiceActivity$$ViewBinder$1(PatientChoiceActivity$$ViewBinder arg0, PatientChoiceActivity arg1) {
    this.binder = arg0;
    this.activity = arg1;
  }
  
  final PatientChoiceActivity$$ViewBinder binder;
  
  final PatientChoiceActivity activity;
  
  @Override
  public void doClick(View view) {
    activity.click_Search();
  }
}
