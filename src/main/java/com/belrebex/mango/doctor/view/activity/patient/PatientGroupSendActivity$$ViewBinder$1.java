/*
 * Click listener that the binder puts on the send button. Each click calls the activity's
 * onSendEvent. The debouncing base class ignores further clicks until it re-enables itself on the
 * main thread.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientGroupSendActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final PatientGroupSendActivity$$ViewBinder binder;
    final PatientGroupSendActivity target;

    PatientGroupSendActivity$$ViewBinder$1(PatientGroupSendActivity$$ViewBinder patientGroupSendActivity$$ViewBinder, PatientGroupSendActivity patientGroupSendActivity) {
        this.binder = patientGroupSendActivity$$ViewBinder;
        this.target = patientGroupSendActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onSendEvent();
    }
}
