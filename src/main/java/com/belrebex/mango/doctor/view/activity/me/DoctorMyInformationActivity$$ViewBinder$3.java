package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the mobile row; it calls onChangePhoneEvent, which opens the phone-number edit
 * screen.
 */
class DoctorMyInformationActivity$$ViewBinder$3 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$3(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.onChangePhoneEvent();
      }
    }
