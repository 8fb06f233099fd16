/*
 * Cancel listener for the audio recorder: when a recording is cancelled it only hides the
 * activity's record view and adds nothing to the archive.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import com.belrebex.mango.doctor.view.widget.AudioRecordView;

class PatientArchiveAddEditActivity$3 implements AudioRecordView.OnCancelListener {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$3(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.recordView.setVisibility(View.GONE);
    }
}
