/*
 * Debounced click listener that the binder attaches to the android.R.id.list view. Like the
 * content listener, each accepted click passes the tapped view to the activity's hideKeyboard.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneNumActivity$$ViewBinder$7
        extends DebouncingOnClickListener {
    final ModifyPhoneNumActivity$$ViewBinder binder;
    final ModifyPhoneNumActivity               target;

    ModifyPhoneNumActivity$$ViewBinder$7(ModifyPhoneNumActivity$$ViewBinder modifyPhoneNumActivity$$ViewBinder, ModifyPhoneNumActivity modifyPhoneNumActivity) {
        this.binder = modifyPhoneNumActivity$$ViewBinder;
        this.target = modifyPhoneNumActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.hideKeyboard(view);
    }
}
