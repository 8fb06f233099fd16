/*
 * Forwards a debounced click to the fragment's click_PatRemind; PatientFragment$$ViewBinder
 * attaches it to the reminder view only when that view is found under the bound source.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientFragment$$ViewBinder$4 extends DebouncingOnClickListener {
  final PatientFragment$$ViewBinder binder;
  final PatientFragment fragment;

  PatientFragment$$ViewBinder$4(PatientFragment$$ViewBinder binder, PatientFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @java.lang.Override public void doClick(View view) {
    fragment.click_PatRemind();
  }
}
