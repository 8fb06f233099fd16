/*
 * Text watcher on etInvitationCode that passes each finished edit to
 * InviteCodeActivity.onTextChanged, which turns nextBtn on or off.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class InviteCodeActivity$$ViewBinder$3 implements TextWatcher {

	final  InviteCodeActivity$$ViewBinder  binder;
	final  InviteCodeActivity  activity;
	
	InviteCodeActivity$$ViewBinder$3(final  InviteCodeActivity$$ViewBinder  binder, final  InviteCodeActivity  activity) {
		this.binder = binder;
		this.activity = activity;
	}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  /**
   * Only the after-change hook is forwarded, so the activity sees the complete updated text rather
   * than the range that changed.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    activity.onTextChanged(editable);
  }
}
