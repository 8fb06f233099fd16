/*
 * Forwards a debounced click to the activity instance passed in at bind time; doClick ignores the
 * clicked view and does nothing else, so the result set by click_CF is its whole effect.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to pat_archive_type_cf; the debounced tap calls click_CF, which returns archive type 1
 * and finishes.
 */
class PatientArchiveTypeChoiceActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final PatientArchiveTypeChoiceActivity$$ViewBinder binder;
    final PatientArchiveTypeChoiceActivity activity;

    PatientArchiveTypeChoiceActivity$$ViewBinder$1(PatientArchiveTypeChoiceActivity$$ViewBinder binder, PatientArchiveTypeChoiceActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.click_CF();
    }
}
