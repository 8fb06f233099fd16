/*
 * Click listener that the Butter Knife binder puts on the referral-again view; the debouncing base
 * class forwards a click to doClick, which calls clickReferralAgain on the referral detail
 * activity.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReferralRecordDetailActivity2$$ViewBinder$3 extends DebouncingOnClickListener {
  final ReferralRecordDetailActivity2$$ViewBinder binder;
  final ReferralRecordDetailActivity2 target;

  ReferralRecordDetailActivity2$$ViewBinder$3(ReferralRecordDetailActivity2$$ViewBinder binder, ReferralRecordDetailActivity2 target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.clickReferralAgain();
  }
}
