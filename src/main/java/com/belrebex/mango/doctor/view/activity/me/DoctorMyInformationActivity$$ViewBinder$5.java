/*
 * Click listener that ViewBinder attaches to the department row. After the base class drops repeat
 * clicks, doClick calls changeDepartment, which shows a loading dialog and asks the presenter for
 * departments.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoctorMyInformationActivity$$ViewBinder$5 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$5(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.changeDepartment();
      }
    }
