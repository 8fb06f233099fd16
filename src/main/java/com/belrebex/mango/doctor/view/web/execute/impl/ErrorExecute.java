/*
 * Fallback for an undefined request type: it accepts any parameter, ignores it and returns a null
 * result.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * 未定义类型错误
 *
 */
public class ErrorExecute extends SyncExecute<Object> {

	public ErrorExecute() {
		super(Object.class);
	}

	@Override
	protected WebResult handle(Context context,Object param) {
		return null;
	}
}
