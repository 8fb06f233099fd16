/*
 * Posts a close event carrying the page-supplied sequence number on the event bus for listeners to
 * act on.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.component.event.CloseWebEvent;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.ReturnWebviewParam;

/**
 * 关闭可用webview经过的所有webview
 *
 */
public class ReturnWebviewExecute extends SyncExecute<ReturnWebviewParam> {
	
	public ReturnWebviewExecute() {
		super(ReturnWebviewParam.class);
	}
	
	@Override
	protected WebResult handle(Context context,ReturnWebviewParam param) {
		// The value -1 means nothing is posted. It stays -1 for a null parameter or a
		// non-WebInterface context, and a negative sequence from the page is skipped the same way,
		// while 0 is posted.
		int sequence = -1;
		if (context instanceof WebInterface && param != null) {
			sequence = param.sequence;
		}
		if(sequence>-1){
			EventBus.post(new CloseWebEvent(sequence));
		}
		return null;
	}
}
