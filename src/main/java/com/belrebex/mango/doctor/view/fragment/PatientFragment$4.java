package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

/**
 * Header listener for the reminder row, set in initListView; it only forwards to click_PatRemind.
 */
class PatientFragment$4 implements View.OnClickListener {
    final PatientFragment fragment;

    PatientFragment$4(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.click_PatRemind();
    }
}
