/*
 * Positive-button handler of the send-success dialog: it dismisses the dialog and then calls the
 * activity's openHome with the fixed arguments shown.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.DialogInterface;

class PatientGroupSendActivity$3$1 implements DialogInterface.OnClickListener {
	final PatientGroupSendActivity$3 callback;

	PatientGroupSendActivity$3$1(PatientGroupSendActivity$3 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.activity.openHome((byte) 4, (byte) 12, true);
	}
}
