/*
 * Click listener that ViewBinder attaches to doctorImgView. Its base class drops quick repeat
 * clicks, then doClick calls showHeadPicture to open the avatar in the picture viewer.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoctorMyInformationActivity$$ViewBinder$1 extends DebouncingOnClickListener {
      final DoctorMyInformationActivity$$ViewBinder binder;
      final DoctorMyInformationActivity target;

      DoctorMyInformationActivity$$ViewBinder$1(DoctorMyInformationActivity$$ViewBinder binder, DoctorMyInformationActivity target) {
        this.binder = binder;
        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.showHeadPicture();
      }
    }
