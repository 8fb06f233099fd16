package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

/**
 * Header listener for the add-patient row, set in initListView; it only forwards to
 * click_AddPatient.
 */
class PatientFragment$2 implements View.OnClickListener {
    final PatientFragment fragment;

    PatientFragment$2(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.click_AddPatient();
    }
}
