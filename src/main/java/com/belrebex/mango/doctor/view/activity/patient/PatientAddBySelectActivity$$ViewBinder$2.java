/*
 * Listener for the right tab: once the debouncing base lets a tap through, it passes the tapped
 * view to onRightClickEvent, which needs it to hide the soft keyboard.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PatientAddBySelectActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final PatientAddBySelectActivity$$ViewBinder binder;
    final PatientAddBySelectActivity activity;

    PatientAddBySelectActivity$$ViewBinder$2(PatientAddBySelectActivity$$ViewBinder binder, PatientAddBySelectActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onRightClickEvent(view);
    }
}
