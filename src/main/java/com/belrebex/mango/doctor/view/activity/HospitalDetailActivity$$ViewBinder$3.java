/*
 * Runs onReferralClick when the confirm button is tapped. The debouncing base class drops a rapid
 * repeat tap, so it does not start a second referral screen.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HospitalDetailActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final HospitalDetailActivity$$ViewBinder binder;
    final HospitalDetailActivity target;

    HospitalDetailActivity$$ViewBinder$3(HospitalDetailActivity$$ViewBinder binder, HospitalDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onReferralClick();
    }
}
