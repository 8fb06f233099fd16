/*
 * Handles a web page request by opening the patient choice screen with choice type 5. The screen's
 * returned Intent is ignored, because handleResult gives the page no result.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.ActivityAsyncExecute;

/**
 * 选择患者跳转电话
 *
 */
public class CallExecute extends ActivityAsyncExecute<Object> {

	public CallExecute() {
		super(Object.class);
	}

	@Override
	protected Intent createIntent(Context context,Object param) {
		return new Intent(context, PatientChoiceActivity.class).putExtra("PATIENT_CHOICE_TYPE",5);
	}

	@Override
	public WebResult handleResult(Context context, Intent intent) {
		return null;
	}
}
