/*
 * Forwards a debounced click on the picker's confirm control to click_ReasonPickConfirm, which
 * hides the picker and takes the wheel's current entry as the reason.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReferralCancelActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final ReferralCancelActivity$$ViewBinder binder;
    final ReferralCancelActivity activity;

    ReferralCancelActivity$$ViewBinder$4(ReferralCancelActivity$$ViewBinder binder, ReferralCancelActivity referralCancelActivity) {
        this.binder = binder;
        this.activity = referralCancelActivity;
    }

    @Override
    public void doClick(View view) {
        // The wheel adapter must already be set, because the activity reads it and casts it inside
        // this handler.
        this.activity.click_ReasonPickConfirm();
    }
}
