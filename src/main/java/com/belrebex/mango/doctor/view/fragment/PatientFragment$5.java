package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

/**
 * Header listener for the referral-record row, set in initListView; it only forwards to
 * click_RefRecord.
 */
class PatientFragment$5 implements View.OnClickListener {
    final PatientFragment fragment;

    PatientFragment$5(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.click_RefRecord();
    }
}
