/*
 * Forwards a page's tracking event to UmTracker; the page never gets a callback reply.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.component.h5.bridge.JsCallback;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.view.web.execute.AsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.UmTrackerParam;

public final class UmTrackerExecute extends AsyncExecute<UmTrackerParam> {
	public UmTrackerExecute() {
		super(UmTrackerParam.class);
	}

	@Override
	public void execute(Context context, String data, JsCallback callback) {
		doExecute(context, parseParam(data), callback);
	}

	@Override
	public void doExecute(Context context, UmTrackerParam param, JsCallback callback) {
		// Events without an id are dropped, and the attribute map is passed as is, null included.
		if (param != null && param.eventId != null) {
			UmTracker.INSTANCE.track(param.eventId, param.param);
		}
	}
}
