/*
 * Runs onViewInfoClick when the info button is tapped. Extending DebouncingOnClickListener means
 * the work goes in doClick, and rapid repeat taps are dropped before they reach the activity.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HospitalDetailActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final HospitalDetailActivity$$ViewBinder binder;
    final HospitalDetailActivity target;

    HospitalDetailActivity$$ViewBinder$2(HospitalDetailActivity$$ViewBinder binder, HospitalDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewInfoClick();
    }
}
