/*
 * Click listener for the invite share button that calls InviteDoctorActivity.shareBtnClick;
 * DebouncingOnClickListener calls doClick only for clicks its debounce lets through.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteDoctorActivity$$ViewBinder$1 extends DebouncingOnClickListener
{
  final InviteDoctorActivity$$ViewBinder binder;
  final InviteDoctorActivity activity;

  InviteDoctorActivity$$ViewBinder$1(InviteDoctorActivity$$ViewBinder binder, InviteDoctorActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.shareBtnClick();
  }
}
