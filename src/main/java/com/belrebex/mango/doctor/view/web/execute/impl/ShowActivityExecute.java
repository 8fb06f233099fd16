/*
 * Opens a fixed native screen for the page. It can first check attestation and skip the launch
 * when a prompt is needed.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.doctor.biz.handler.AttestationHandler;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * 跳转到某页面（原生）
 *
 */
public class ShowActivityExecute extends SyncExecute<Object> {

	private Class<? extends Activity> activityClass;
	
	/**
	 * When true, promptAttestationIfNeeded runs first, and a true return cancels the launch.
	 */
	private boolean checkAttestation;
	
	/**
	 * Optional template Intent. When it is null, one is made on the first launch and kept, so
	 * every later launch reuses that same object with its class reset.
	 */
	private Intent intent;
	
	public ShowActivityExecute(Class<? extends Activity> activityClass,boolean checkAttestation) {
		this(activityClass, checkAttestation, null);
	}
	
	public ShowActivityExecute(Class<? extends Activity> activityClass,boolean checkAttestation,Intent intent){
		super(Object.class);
		this.activityClass = activityClass;
		this.checkAttestation = checkAttestation;
		this.intent = intent;
	}
	
	@Override
	protected WebResult handle(Context context,Object param) {
		if (!checkAttestation || !AttestationHandler.promptAttestationIfNeeded(context)) {
			if(intent==null){
				intent = new Intent();
			}
			intent.setClass(context, activityClass);
			context.startActivity(intent);
		}
		return null;
	}

}
