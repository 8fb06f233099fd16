/*
 * Forwards a debounced click on the picker overlay to click_ReasonPickLayout, which hides the
 * picker when the overlay itself is tapped.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReferralCancelActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final ReferralCancelActivity$$ViewBinder binder;
    final ReferralCancelActivity activity;

    ReferralCancelActivity$$ViewBinder$2(ReferralCancelActivity$$ViewBinder binder, ReferralCancelActivity referralCancelActivity) {
        this.binder = binder;
        this.activity = referralCancelActivity;
    }

    @Override
    public void doClick(View view) {
        // Closing the overlay this way drops the wheel position and leaves cancelReason unchanged.
        this.activity.click_ReasonPickLayout();
    }
}
