/*
 * Hands a web request's Map parameter to a callback set from outside, so the host screen can
 * handle it. The page always receives a null result.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

import java.util.Map;

/**
 * 将参数交给外部设置的回调处理
 *
 */
public class LocalExecute extends SyncExecute<Map> {

	public OnCallback callback;
	
	public LocalExecute() {
		super(Map.class);
	}

	@Override
	protected WebResult handle(Context context, Map param) {
		// Before setCallback is called, or after it is set to null, requests are dropped without
		// notice.
		if(callback!=null){
			callback.onCallback(context, param);
		}
		return null;
	}
	
	public void setCallback(OnCallback callback) {
		this.callback = callback;
	}

	public interface OnCallback{
		/**
		 * 处理回调
		 * @param context 上下文
		 * @param param 参数
		 */
		public void onCallback(Context context, Map param);
	}
}
