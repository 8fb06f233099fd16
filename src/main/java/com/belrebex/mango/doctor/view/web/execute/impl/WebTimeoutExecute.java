/*
 * Reacts to a timed-out web request by showing the token error dialog. This needs an Activity
 * context; any other context is ignored, and no result is returned.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.app.Activity;
import android.content.Context;

import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * web请求超时
 *
 */
public class WebTimeoutExecute extends SyncExecute<Object> {

	public WebTimeoutExecute() {
		super(Object.class);
	}

	@Override
	protected WebResult handle(Context context,Object param) {
		if(context instanceof Activity){
			LoginHandler.showTokenErrorDialog((Activity)context);
		}
		return null;
	}
}
