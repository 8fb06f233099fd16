/*
 * Closes the current screen when the page asks. The context is finished only if it is an Activity;
 * any other context is left alone, and no result is returned.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.app.Activity;
import android.content.Context;

import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * 关闭当前页面
 *
 */
public class CloseExecute extends SyncExecute<Object> {

	public CloseExecute() {
		super(Object.class);
	}

	@Override
	protected WebResult handle(Context context,Object param) {
		if(context instanceof Activity){
			((Activity)context).finish();
		}
		return null;
	}
}
