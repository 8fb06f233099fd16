package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Left tab listener: the debouncing base ignores repeat taps until the first settles, then calls
 * click_AddPatientManual.
 */
class PatientAddBySelectActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final PatientAddBySelectActivity$$ViewBinder binder;
    final PatientAddBySelectActivity activity;

    PatientAddBySelectActivity$$ViewBinder$1(PatientAddBySelectActivity$$ViewBinder binder, PatientAddBySelectActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.click_AddPatientManual();
    }
}
