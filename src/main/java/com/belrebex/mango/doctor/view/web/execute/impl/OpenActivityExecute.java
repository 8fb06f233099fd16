/*
 * Builds an Intent whose action is the page-supplied view id and returns it to
 * ActivityAsyncExecute. Extras are added for three known screens, and the calling screen may be
 * finished first. Returning null signals that nothing should open.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.ActivityAsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.OpenActivityParams;

public final class OpenActivityExecute extends ActivityAsyncExecute<OpenActivityParams> {
	public OpenActivityExecute() {
		super(OpenActivityParams.class);
	}

	@Override
	protected Intent createIntent(Context context, OpenActivityParams params) {
		// A missing view id or one outside the app's own action prefix yields no Intent.
		if (params == null || Strings.isEmpty(params.viewId)) {
			return null;
		} else if (!params.viewId.startsWith("com.belrebex.mango.doctor")) {
			return null;
		}

		// The view id is the Intent action string, not a class name.
		Intent intent = new Intent(params.viewId);
		if (params.paramObj != null) {
			// Extras are set only when paramObj is present, and unknown view ids get no extras.
			switch (params.viewId) {
				case "com.belrebex.mango.doctor.patient.add":
					// The 1 passed to Strings.toInt is the fallback for patient_add_type, and the
					// value is narrowed to short.
					intent.putExtra("PATIENT_ADD_TYPE",
							(short)Strings.toInt(params.paramObj.get("patient_add_type"), 1));
					intent.putExtra("PATIENT_ADD_BACK", false);
					break;
				case "com.belrebex.mango.doctor.patient.manage":
					long patientId = Strings.toLong(params.paramObj.get("patient_id"), 0L);
					// An id of zero or less, including the 0 fallback for a missing patient_id,
					// shows a toast and opens nothing.
					if (patientId <= 0) {
						Toasts.show(context, "患者不存在");
						return null;
					}
					intent.putExtra("PATIENT_ID", patientId);
					break;
				case "com.belrebex.mango.doctor.home":
					// show_tab falls back to 11 and is cast to byte, so "3" becomes (byte)3.
					intent.putExtra("show_tab",
							(byte)Strings.toLong(params.paramObj.get("show_tab"), 11L));
					break;
				default:
					break;
			}
		}
		// The source screen is finished before the Intent is returned, and context must be an
		// Activity for this cast.
		if (params.closeSrcView == 1) {
			((Activity)context).finish();
		}
		return intent;
	}

	@Override
	public WebResult handleResult(Context context, Intent data) {
		// The opened screen's result is not reported back to the page.
		return null;
	}
}
