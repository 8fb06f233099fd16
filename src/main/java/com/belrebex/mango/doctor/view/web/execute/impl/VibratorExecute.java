/*
 * Vibrates the device through VibrateUtil with a fixed 300L duration, ignoring params and
 * returning a null WebResult.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.component.util.VibrateUtil;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

public class VibratorExecute extends SyncExecute<Object> {
	@Override
	protected WebResult handle(Context context, Object params) {
		VibrateUtil.vibrate(context, 300L);
		return null;
	}
}
