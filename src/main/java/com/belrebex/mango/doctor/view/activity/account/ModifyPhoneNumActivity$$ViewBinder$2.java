/*
 * Editor-action listener that the binder attaches to etVCode. It hands the view, action id and key
 * event to the activity's onEditorAction and returns that result, which tells the TextView whether
 * the action was handled.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.KeyEvent;
import android.widget.TextView;

class ModifyPhoneNumActivity$$ViewBinder$2
        implements TextView.OnEditorActionListener {
    final ModifyPhoneNumActivity$$ViewBinder binder;
    final ModifyPhoneNumActivity               target;

    ModifyPhoneNumActivity$$ViewBinder$2(ModifyPhoneNumActivity$$ViewBinder modifyPhoneNumActivity$$ViewBinder, ModifyPhoneNumActivity modifyPhoneNumActivity) {
        this.binder = modifyPhoneNumActivity$$ViewBinder;
        this.target = modifyPhoneNumActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return this.target.onEditorAction(v, actionId, event);
    }
}
