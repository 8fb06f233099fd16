/*
 * Dialog button listener that captures one grid item and removes it from the activity's file pick
 * grid on click. The button index is not checked.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.DialogInterface;

import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;

class PatientArchiveAddEditActivity$6 implements DialogInterface.OnClickListener {
    final PatientArchiveAddEditActivity activity;
    final FilePickGridLayout.ItemData data;

    PatientArchiveAddEditActivity$6(PatientArchiveAddEditActivity activity, FilePickGridLayout.ItemData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.filePickGrid.removeItem(data);
    }
}
