/*
 * Stops shaking on the host, whose context must implement WebInterface, ignoring any params and
 * returning a null WebResult.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

public class StopShakeExecute extends SyncExecute<Object> {
	@Override
	protected WebResult handle(Context context, Object params) {
		((WebInterface)context).stopShake();
		return null;
	}
}
