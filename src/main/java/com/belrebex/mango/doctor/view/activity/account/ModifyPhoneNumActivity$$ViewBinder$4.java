/*
 * Text watcher on etPhoneNum that acts only in onTextChanged, forwarding all four arguments to the
 * activity's formatPhoneNum while the edit is in progress. formatPhoneNum's own setText calls back
 * into this watcher, and that method guards against the nested call.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPhoneNumActivity$$ViewBinder$4
        implements TextWatcher {
    final ModifyPhoneNumActivity$$ViewBinder binder;
    final ModifyPhoneNumActivity               target;

    ModifyPhoneNumActivity$$ViewBinder$4(ModifyPhoneNumActivity$$ViewBinder modifyPhoneNumActivity$$ViewBinder, ModifyPhoneNumActivity modifyPhoneNumActivity) {
        this.binder = modifyPhoneNumActivity$$ViewBinder;
        this.target = modifyPhoneNumActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.target.formatPhoneNum(s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
