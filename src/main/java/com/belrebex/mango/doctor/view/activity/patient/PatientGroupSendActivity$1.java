/*
 * Click listener for the record text in the title bar; each click opens the send-records screen
 * through the activity.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

class PatientGroupSendActivity$1 implements View.OnClickListener {
	final PatientGroupSendActivity activity;

	PatientGroupSendActivity$1(PatientGroupSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openSendRecords();
	}
}
