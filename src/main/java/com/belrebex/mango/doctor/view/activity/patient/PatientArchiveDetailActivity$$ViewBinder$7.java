/*
 * Forwards each click that gets past the debouncing base class to the activity's onReferralClick,
 * which opens the linked referral record whenever the activity holds an archive record.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientArchiveDetailActivity$$ViewBinder$7 extends DebouncingOnClickListener {
  final /* synthetic */ PatientArchiveDetailActivity$$ViewBinder this$0;
  final /* synthetic */ PatientArchiveDetailActivity val$target;
  
  PatientArchiveDetailActivity$$ViewBinder$7(final PatientArchiveDetailActivity$$ViewBinder this$0, final PatientArchiveDetailActivity val$target) {
    super();
    this.this$0 = this$0;
    this.val$target = val$target;
  }
  
  @Override
  public void doClick(final View view) {
    this.val$target.onReferralClick();
  }
}
