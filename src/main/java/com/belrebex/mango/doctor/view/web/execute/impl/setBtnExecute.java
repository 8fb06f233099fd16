/*
 * Registers a navigation bar button on the hosting web view that opens the URL given by the page,
 * and reports the outcome.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.actions.impl.OpenUrlAction;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.AddBtnParam;

/**
 * 向导航栏注册一个按钮
 *
 */
public class setBtnExecute extends SyncExecute<AddBtnParam> {
	
	public setBtnExecute() {
		super(AddBtnParam.class);
	}

	@Override
	protected WebResult handle(Context context,AddBtnParam param) {
		WebResult result = null;
		// A null parameter returns a null result, not a failure. A context that is not a
		// WebInterface reports failure.
		if (param == null) {
		} else if (context instanceof WebInterface) {
			((WebInterface)context).addAction(new OpenUrlAction(param.text, param.relatedUrl, true));

			result = WebResult.success(null);
		} else {
			result = WebResult.failure(null);
		}
		return result;
	}
}
