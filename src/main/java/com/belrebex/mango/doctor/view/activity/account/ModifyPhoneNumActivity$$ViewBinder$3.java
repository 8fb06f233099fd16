/*
 * Text watcher on etVCode whose only active callback is afterTextChanged. It passes the edited
 * text to the activity's updateSubmitState, so nextBtn is re-evaluated after every change to the
 * code, and the other two callbacks do nothing.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPhoneNumActivity$$ViewBinder$3
        implements TextWatcher {
    final ModifyPhoneNumActivity$$ViewBinder binder;
    final ModifyPhoneNumActivity               target;

    ModifyPhoneNumActivity$$ViewBinder$3(ModifyPhoneNumActivity$$ViewBinder modifyPhoneNumActivity$$ViewBinder, ModifyPhoneNumActivity modifyPhoneNumActivity) {
        this.binder = modifyPhoneNumActivity$$ViewBinder;
        this.target = modifyPhoneNumActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.target.updateSubmitState(s);
    }
}
