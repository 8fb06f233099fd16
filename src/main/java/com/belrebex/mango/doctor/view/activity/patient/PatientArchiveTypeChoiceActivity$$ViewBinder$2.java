/*
 * Forwards a debounced click to the activity instance passed in at bind time; doClick ignores the
 * clicked view, so the result set and the finish done by click_MZ are its whole effect.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to pat_archive_type_mz; the debounced tap calls click_MZ, which returns archive type
 * 3 and finishes.
 */
class PatientArchiveTypeChoiceActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final PatientArchiveTypeChoiceActivity$$ViewBinder binder;
    final PatientArchiveTypeChoiceActivity activity;

    PatientArchiveTypeChoiceActivity$$ViewBinder$2(PatientArchiveTypeChoiceActivity$$ViewBinder binder, PatientArchiveTypeChoiceActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.click_MZ();
    }
}
