/*
 * Dialog button listener whose click does nothing: the dialog and button index are unused and the
 * activity is left unchanged.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.DialogInterface;

class PatientArchiveAddEditActivity$7 implements DialogInterface.OnClickListener {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$7(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
