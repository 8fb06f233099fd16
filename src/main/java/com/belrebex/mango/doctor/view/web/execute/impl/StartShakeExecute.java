/*
 * Starts shaking on the hosting page with the interval the page passed. The context must implement
 * WebInterface, and a null WebResult is returned.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.ShakeParam;

public class StartShakeExecute extends SyncExecute<ShakeParam> {
	public StartShakeExecute() {
		super(ShakeParam.class);
	}

	@Override
	protected WebResult handle(Context context, ShakeParam params) {
		// Null params skip the call.
		if (params != null) {
			((WebInterface)context).startShake(params.timeInterval);
		}
		return null;
	}
}
