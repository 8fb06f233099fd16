/*
 * Click listener that ViewBinder attaches to the name row. After the base class drops repeat
 * clicks, doClick calls changeName, which opens the name editor for a result.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoctorMyInformationActivity$$ViewBinder$2 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$2(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.changeName();
      }
    }
