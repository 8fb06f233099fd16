package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the avatar row; calls onChangePictureEvent, which starts photo picking with a
 * 300x300 crop.
 */
class DoctorMyInformationActivity$$ViewBinder$8 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$8(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.onChangePictureEvent();
      }
    }
