package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on tvGetVCode to onGetVCodeBtnClick. Debouncing ignores extra clicks until the
 * first one has been handled, so a double tap sends one code.
 */
class ModifyPhoneNumActivity$$ViewBinder$5
        extends DebouncingOnClickListener {
    final ModifyPhoneNumActivity$$ViewBinder binder;
    final ModifyPhoneNumActivity               target;

    ModifyPhoneNumActivity$$ViewBinder$5(ModifyPhoneNumActivity$$ViewBinder modifyPhoneNumActivity$$ViewBinder, ModifyPhoneNumActivity modifyPhoneNumActivity) {
        this.binder = modifyPhoneNumActivity$$ViewBinder;
        this.target = modifyPhoneNumActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onGetVCodeBtnClick();
    }
}
