/*
 * Runs onCallPhoneClick when the phone area is tapped, which lists the hospital's numbers in a
 * dialog. Debouncing keeps a quick double tap from reaching the activity twice.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HospitalDetailActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final HospitalDetailActivity$$ViewBinder binder;
    final HospitalDetailActivity target;

    HospitalDetailActivity$$ViewBinder$4(HospitalDetailActivity$$ViewBinder binder, HospitalDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onCallPhoneClick();
    }
}
