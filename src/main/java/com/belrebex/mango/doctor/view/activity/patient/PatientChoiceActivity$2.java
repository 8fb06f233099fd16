/*
 * Back-stack listener registered by the activity; its handler body is empty, so back-stack changes
 * run no code here.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.support.v4.app.FragmentManager;

class PatientChoiceActivity$2 implements FragmentManager.OnBackStackChangedListener {
  PatientChoiceActivity$2(PatientChoiceActivity arg0) {
    this.activity = arg0;
  }
  
  final PatientChoiceActivity activity;
  
  @Override
  public void onBackStackChanged() {
  }
}
