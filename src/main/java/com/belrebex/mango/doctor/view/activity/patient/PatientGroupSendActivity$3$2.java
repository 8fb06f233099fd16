/*
 * Negative-button handler of the send-success dialog. It dismisses the dialog, clears the sent
 * selection and message through resetPage, and then opens the send-records screen.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.DialogInterface;
import android.content.Intent;

class PatientGroupSendActivity$3$2 implements DialogInterface.OnClickListener {
	final PatientGroupSendActivity$3 callback;

	PatientGroupSendActivity$3$2(PatientGroupSendActivity$3 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.activity.resetPage();
		callback.activity.startActivity(new Intent(callback.activity, PatientGroupSendRecordActivity.class));
	}
}
