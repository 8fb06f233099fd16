/*
 * Shows the result of an invitation code check to the user. An unknown inviter gets a toast;
 * otherwise a Yes/Cancel dialog names the inviter, and its buttons use the two nested listener
 * classes.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.support.v7.app.AlertDialog;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.RegisteredDO;

/**
 * Handles the verifyInvitingCode result. A non-empty inviter name marks the code as valid.
 */
class InviteCodeActivity$1 extends Callback<RegisteredDO> {

	final  InviteCodeActivity  activity;
	
	InviteCodeActivity$1(final  InviteCodeActivity  activity) {
		this.activity = activity;
	}

  @Override
  public void onSuccess(RegisteredDO result) {
    showInviteUserConfirm(result);
  }

  public void showInviteUserConfirm(RegisteredDO registered) {
     // 邀请人不存在
     if(Strings.isEmpty((CharSequence) registered.getInviteUser())) {
       // The user stays on this screen, and the activity's invitationCode still holds the rejected
       // code.
       Toasts.showText("邀请码无效", activity);
     }
     else {
       // Yes continues to registration via goRegisterInfo. Cancel only closes the dialog, so the
       // code can be edited and submitted again.
       new AlertDialog.Builder(activity)
      .setTitle(R.string.dialog_tips_title)
       .setMessage("您使用的是 "+registered.getInviteUser()+ " 的邀请码，确定继续吗？")
         .setNegativeButton(activity.getString(android.R.string.cancel), new InviteCodeActivity$1$2(this))
      .setPositiveButton(activity.getString(android.R.string.yes), new InviteCodeActivity$1$1(this))
        .show();
     }
   }
}
