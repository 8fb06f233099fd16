/*
 * Click listener set on the patient flow layout itself; each click asks the activity to hide the
 * delete buttons on the avatar items.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

class PatientGroupSendActivity$2 implements View.OnClickListener {
	final PatientGroupSendActivity activity;

	PatientGroupSendActivity$2(PatientGroupSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideDeleteButtons();
	}
}
