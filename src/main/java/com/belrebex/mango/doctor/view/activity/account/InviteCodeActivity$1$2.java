/*
 * Negative-button handler of the inviter confirmation dialog. It only dismisses the dialog, which
 * leaves the user on the code entry screen.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.content.DialogInterface;

class InviteCodeActivity$1$2 implements DialogInterface.OnClickListener {

	final  InviteCodeActivity$1  activity;
	
	InviteCodeActivity$1$2(final  InviteCodeActivity$1  activity) {
		this.activity = activity;
	}

   @Override
   public void onClick(DialogInterface dialog, int which) {
     dialog.dismiss();
   }
 }
