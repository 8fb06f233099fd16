/*
 * Click listener that ViewBinder attaches to the organization row. After the base class drops
 * repeat clicks, doClick calls changeOrganization, which shows a loading dialog and asks the
 * presenter for organizations.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoctorMyInformationActivity$$ViewBinder$4 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$4(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.changeOrganization();
      }
    }
