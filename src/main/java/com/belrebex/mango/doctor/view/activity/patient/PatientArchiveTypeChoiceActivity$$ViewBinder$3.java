/*
 * Forwards a debounced click to the activity instance passed in at bind time; doClick ignores the
 * clicked view, so the result set and the finish done by click_JC are its whole effect.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to pat_archive_type_jc; the debounced tap calls click_JC, which returns archive type 2
 * and finishes.
 */
class PatientArchiveTypeChoiceActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final PatientArchiveTypeChoiceActivity$$ViewBinder binder;
    final PatientArchiveTypeChoiceActivity activity;

    PatientArchiveTypeChoiceActivity$$ViewBinder$3(PatientArchiveTypeChoiceActivity$$ViewBinder binder, PatientArchiveTypeChoiceActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.click_JC();
    }
}
