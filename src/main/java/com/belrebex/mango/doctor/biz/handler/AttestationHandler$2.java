/*
 * Positive-button listener for the attestation prompt. It dismisses the dialog, then starts
 * AttestationActivity from the context passed to its constructor.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;

/** 打开认证界面 */
final class AttestationHandler$2 implements DialogInterface.OnClickListener {
    final Context context;
    AttestationHandler$2(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before navigating, so it is not left showing over the screen the
        // user returns to.
        dialog.dismiss();
        Intent intent = new Intent(context, AttestationActivity.class);
        context.startActivity(intent);
    }
}
