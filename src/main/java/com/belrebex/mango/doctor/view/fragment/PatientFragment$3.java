package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

/**
 * Header listener for the group-send row, set in initListView; it only forwards to
 * click_GroupSend.
 */
class PatientFragment$3 implements View.OnClickListener {
    final PatientFragment fragment;

    PatientFragment$3(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.click_GroupSend();
    }
}
