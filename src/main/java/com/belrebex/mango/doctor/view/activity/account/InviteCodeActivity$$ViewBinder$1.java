/*
 * Click listener for nextBtn that forwards each tap to
 * InviteCodeActivity.onUseInvitationCodeEvent, while Butter Knife's debouncing base drops a repeat
 * click that arrives before the first one is handled.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeActivity$$ViewBinder$1 extends DebouncingOnClickListener {

	final  InviteCodeActivity$$ViewBinder  binder;
	final  InviteCodeActivity  activity;
	
	InviteCodeActivity$$ViewBinder$1(final  InviteCodeActivity$$ViewBinder  binder, final  InviteCodeActivity  activity) {
		this.binder = binder;
		this.activity = activity;
	}

  @Override
  public void doClick(View view) {
	activity.onUseInvitationCodeEvent();
  }
}
