/*
 * Ignores its input and posts a SignEvent on the EventBus, built with a null first argument and
 * two true flags; it never calls the callback, so the page gets no reply.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.SignEvent;
import com.belrebex.mango.component.h5.bridge.JsCallback;
import com.belrebex.mango.doctor.view.web.execute.AsyncExecute;

public final class FinishSignExecute extends AsyncExecute<Void> {
	@Override
	public void doExecute(Context context, Void params, JsCallback callback) {
		EventBus.post(new SignEvent(null, true, true));
	}
}
