/*
 * Debounced click listener that ModifyPasswordActivity$$ViewBinder attaches to nextBtn. Each
 * accepted click calls the activity's onConfirmClick with the tapped view, which validates both
 * passwords and submits the change.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordActivity$$ViewBinder$1
        extends DebouncingOnClickListener {
    final ModifyPasswordActivity$$ViewBinder binder;
    final ModifyPasswordActivity        target;

    ModifyPasswordActivity$$ViewBinder$1(ModifyPasswordActivity$$ViewBinder modifyPasswordActivity$$ViewBinder, ModifyPasswordActivity modifyPasswordActivity) {
        this.binder = modifyPasswordActivity$$ViewBinder;
        this.target = modifyPasswordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onConfirmClick(view);
    }
}
