/*
 * Click listener that the Butter Knife binder puts on the male row; the debouncing base class
 * forwards a click to doClick, which calls chooseMale on the activity.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientSetSexActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final PatientSetSexActivity$$ViewBinder binder;
  final PatientSetSexActivity target;

  PatientSetSexActivity$$ViewBinder$1(PatientSetSexActivity$$ViewBinder binder, PatientSetSexActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.chooseMale();
  }
}
