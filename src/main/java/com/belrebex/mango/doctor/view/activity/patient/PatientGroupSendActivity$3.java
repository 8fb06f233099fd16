/*
 * Result callback for one group-send request. On success it shows a dialog whose text counts the
 * activity's selected patients. That count is read when the dialog is built, before either button
 * can reset the page. The two buttons lead to the records screen or to openHome. On failure it
 * shows the error text as a short toast.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.support.v7.app.AlertDialog;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;

class PatientGroupSendActivity$3 extends SimpleCallback {
	final PatientGroupSendActivity activity;

	PatientGroupSendActivity$3(PatientGroupSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		showSuccessDialog((String) result);
	}

	public void showSuccessDialog(String msg) {
		new AlertDialog.Builder(activity).setTitle("发送成功")
				.setMessage("您已成功将该条信息发送给" + activity.selectedPatients.size() + "个病患")
				.setNegativeButton(activity.getString(R.string.checksendrecord), new PatientGroupSendActivity$3$2(this))
				.setPositiveButton(activity.getString(R.string.back), new PatientGroupSendActivity$3$1(this)).show();
	}

	@Override
	public void showError(int code, String error) {
		Toasts.showShortToast(error, App.getInstance());
	}
}
