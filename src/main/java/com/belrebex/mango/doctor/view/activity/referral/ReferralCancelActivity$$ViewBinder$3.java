/*
 * Forwards a debounced click on the picker's cancel control to click_ReasonPickCancel, which hides
 * the picker.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReferralCancelActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final ReferralCancelActivity$$ViewBinder binder;
    final ReferralCancelActivity activity;

    ReferralCancelActivity$$ViewBinder$3(ReferralCancelActivity$$ViewBinder binder, ReferralCancelActivity referralCancelActivity) {
        this.binder = binder;
        this.activity = referralCancelActivity;
    }

    @Override
    public void doClick(View view) {
        // Unlike confirm, this leaves reasonTv, reasonEdt and cancelReason as they were, so an
        // earlier choice survives.
        this.activity.click_ReasonPickCancel();
    }
}
