/*
 * Asks the hosting web view to reload. This happens only when the context implements WebInterface;
 * any other context is ignored, and the result is null.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * 更新患者信息
 *
 */
public class ReloadPatientInfoExecute extends SyncExecute<Object> {

	public ReloadPatientInfoExecute() {
		super(Object.class);
	}
	
	@Override
	protected WebResult handle(Context context,Object param) {
		if(context instanceof WebInterface){
			((WebInterface)context).reload();
		}
		return null;
	}

}
