/*
 * Shows a message from the page in an alert dialog with a single confirm button that dismisses it.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.belrebex.mango.doctor.view.dialog.AlertDialog;
import com.belrebex.mango.doctor.view.dialog.IDialog;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.ShowTipParam;

/**
 * 显示提示对话框
 *
 */
public class ShowTipExecute extends SyncExecute<ShowTipParam> {

	public ShowTipExecute() {
		super(ShowTipParam.class);
	}

	@Override
	protected WebResult handle(Context context, ShowTipParam param) {
		// Needs both a parameter and a FragmentActivity context; otherwise nothing is shown.
		if(param!=null && context instanceof FragmentActivity){
			// The shown dialog is set non-cancelable, so the confirm button's dismiss is the
			// expected way to close it.
			AlertDialog.builder((FragmentActivity)context).setMessage(param.msg).setPositiveButton("确定", new IDialog.OnClickListener() {
				
				@Override
				public void onClick(IDialog dialog, int which) {
					dialog.dismiss();
				}
			}).show().setCancelable(false);
		}
		return null;
	}
	
	

}
