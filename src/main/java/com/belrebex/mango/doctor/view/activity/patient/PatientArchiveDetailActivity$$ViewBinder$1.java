package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the time row to onTimeClick. The debouncing base class drops repeat clicks
 * that arrive too close together.
 */
class PatientArchiveDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final /* synthetic */ PatientArchiveDetailActivity$$ViewBinder this$0;
  final /* synthetic */ PatientArchiveDetailActivity val$target;

  PatientArchiveDetailActivity$$ViewBinder$1(final PatientArchiveDetailActivity$$ViewBinder this$0, final PatientArchiveDetailActivity val$target) {
    super();
    this.this$0 = this$0;
    this.val$target = val$target;
  }
  
  @Override
  public void doClick(final View view) {
    this.val$target.onTimeClick();
  }
}
