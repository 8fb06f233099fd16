package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards nextBtn clicks to onNextStepBtnClick. Debouncing ignores extra clicks until the first
 * one has been handled, so a double tap submits once.
 */
class ModifyPhoneNumActivity$$ViewBinder$1
        extends DebouncingOnClickListener {
    final ModifyPhoneNumActivity$$ViewBinder binder;
    final ModifyPhoneNumActivity               target;

    ModifyPhoneNumActivity$$ViewBinder$1(ModifyPhoneNumActivity$$ViewBinder modifyPhoneNumActivity$$ViewBinder, ModifyPhoneNumActivity modifyPhoneNumActivity) {
        this.binder = modifyPhoneNumActivity$$ViewBinder;
        this.target = modifyPhoneNumActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onNextStepBtnClick();
    }
}
