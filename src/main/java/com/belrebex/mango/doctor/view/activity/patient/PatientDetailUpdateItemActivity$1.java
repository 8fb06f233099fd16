/*
 * Click listener for the right-side finish text; it passes the clicked view on to the activity's
 * click_Complete.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

class PatientDetailUpdateItemActivity$1 implements View.OnClickListener {
  PatientDetailUpdateItemActivity$1(PatientDetailUpdateItemActivity arg0) {
    this.activity = arg0;
  }
  
  final PatientDetailUpdateItemActivity activity;
  
  @Override
  public void onClick(View view) {
    activity.click_Complete(view);
  }
}
