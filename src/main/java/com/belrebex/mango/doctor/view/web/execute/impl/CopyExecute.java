/*
 * Copies text sent by the web page to the clipboard and then shows a short success toast.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.util.CopyUtil;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.CopyParam;

/**
 * 复制内容
 *
 */
public class CopyExecute extends SyncExecute<CopyParam> {

	public CopyExecute() {
		super(CopyParam.class);
	}

	@Override
	protected WebResult handle(Context context, CopyParam param) {
		// A null parameter or empty content does nothing, so there is no copy and no toast, and
		// the result is still null.
		if(param!=null && !TextUtils.isEmpty(param.content)){
			CopyUtil.copyText(context, param.content);
			Toasts.showShortToast("拷贝成功", context);
		}
		return null;
	}

}
