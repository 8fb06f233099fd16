/*
 * Positive-button handler of the inviter confirmation dialog. It moves on to registration with the
 * stored code, then closes the dialog.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.content.DialogInterface;

class InviteCodeActivity$1$1 implements DialogInterface.OnClickListener {

	final  InviteCodeActivity$1  activity;
	
	InviteCodeActivity$1$1(final  InviteCodeActivity$1  activity) {
		this.activity = activity;
	}

   @Override
   public void onClick(DialogInterface dialog, int which) {
	  activity.activity.goRegisterInfo();
     dialog.dismiss();
   }
 }
