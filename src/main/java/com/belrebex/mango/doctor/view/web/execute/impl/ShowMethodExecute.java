/*
 * Answers the page with the supported hybrid method list as a success result. The context and
 * parameter are unused.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.HybridMethods;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * 获取当前可用的方法列表
 *
 */
public class ShowMethodExecute extends SyncExecute<Object> {

	public ShowMethodExecute() {
		super(Object.class);
	}

	@Override
	protected WebResult handle(Context context,Object param) {
		
		return WebResult.success(HybridMethods.getSupports());
	}

}
