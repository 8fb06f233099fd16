/*
 * Cancel-button listener for the attestation prompt; it only dismisses the dialog.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.DialogInterface;

final class AttestationHandler$1 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
