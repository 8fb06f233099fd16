/*
 * Click listener that ViewBinder attaches to the title row. After the base class drops repeat
 * clicks, doClick calls changeProfessional, which shows a loading dialog and asks the presenter
 * for titles.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoctorMyInformationActivity$$ViewBinder$6 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$6(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.changeProfessional();
      }
    }
