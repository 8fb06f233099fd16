/*
 * Completion listener for the audio recorder that hides the record view and then passes the
 * finished recording's uri to the activity's static addVoice helper.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import com.belrebex.mango.doctor.view.widget.AudioRecordView;

class PatientArchiveAddEditActivity$4 implements AudioRecordView.OnCompleteListener {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$4(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String uri) {
        activity.recordView.setVisibility(View.GONE);
        PatientArchiveAddEditActivity.addVoice(activity, uri);
    }
}
