/*
 * Click listener for nextTV that skips verification and opens registration through goRegisterInfo,
 * passing whatever invitationCode the activity last stored, which may be null.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeActivity$$ViewBinder$2 extends DebouncingOnClickListener {

	final  InviteCodeActivity$$ViewBinder  binder;
	final  InviteCodeActivity  activity;
	
	InviteCodeActivity$$ViewBinder$2(final  InviteCodeActivity$$ViewBinder  binder, final  InviteCodeActivity  activity) {
		this.binder = binder;
		this.activity = activity;
	}

  @Override
  public void doClick(View view) {
	activity.goRegisterInfo();
  }
}
