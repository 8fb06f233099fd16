/*
 * Shows or hides a loading dialog for the page and keeps at most one dialog open per executor.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.ShowLoadingParam;

/**
 * 显示等待对话框
 *
 */
public class ShowLoadingExecute extends SyncExecute<ShowLoadingParam> {

	/**
	 * loading
	 */
	private LoadingDialog loadingDialog;
	
	public ShowLoadingExecute() {
		super(ShowLoadingParam.class);
	}

	@Override
	protected WebResult handle(Context context,ShowLoadingParam param) {
		// Only a FragmentActivity can host the dialog; any other context leaves the current dialog
		// untouched.
		if(!(context instanceof FragmentActivity)){
			return null;
		}
		
		String msg = null;
		String type = null;
		if(param!=null){
			msg = param.msg;
			type = param.type;
		}
		
		// A missing or empty message falls back to the default loading text.
		if(TextUtils.isEmpty(msg)){
			msg = "加载中...";
		}
		
		// The earlier dialog is dismissed on each call. Type "show" replaces it, and any other
		// type, or none, just hides it.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
		
		if("show".equals(type)){
			loadingDialog = LoadingDialog.show((FragmentActivity)context, msg);
		}
		return null;
	}

}
