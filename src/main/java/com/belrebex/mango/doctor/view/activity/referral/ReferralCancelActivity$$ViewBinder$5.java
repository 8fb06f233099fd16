/*
 * Forwards a debounced click on the commit button to click_Commit, which validates the reason and
 * submits the cancellation.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReferralCancelActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final ReferralCancelActivity$$ViewBinder binder;
    final ReferralCancelActivity activity;

    ReferralCancelActivity$$ViewBinder$5(ReferralCancelActivity$$ViewBinder binder, ReferralCancelActivity referralCancelActivity) {
        this.binder = binder;
        this.activity = referralCancelActivity;
    }

    @Override
    public void doClick(View view) {
        // The binder attaches this listener to the same View it casts to commitBtn.
        this.activity.click_Commit();
    }
}
