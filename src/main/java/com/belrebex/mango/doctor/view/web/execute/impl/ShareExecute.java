/*
 * Shares a page inside the app. createIntent builds share data and opens either patient choice or
 * the share screen. handleResult then opens a chat with the chosen patient, carrying the page as
 * one news item. The share data sits in a field between the two calls.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.ActivityAsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.ShareParam;

import java.util.ArrayList;

/**
 * 应用内分享
 *
 */
public class ShareExecute extends ActivityAsyncExecute<ShareParam> {
	/**
	 * Set by each createIntent call with a non-null parameter. While it is null, handleResult does
	 * nothing.
	 */
	private ShareDO share;

	public ShareExecute() {
		super(ShareParam.class);
	}

	@Override
	protected Intent createIntent(Context context, ShareParam param) {
		if(param == null){
			return null;
		}
		
		share = new ShareDO();
		if(param!=null){
			share.url = param.pageUrl;
			share.title = param.title;
			share.content = param.content;
			share.imgUrl = param.imgUrl;
		}

		// Patient choice uses type 3 and receives no share data, so the data reaches the chat only
		// through the field.
		if (TextUtils.equals("inside", param.type)) {
			return new Intent(context, PatientChoiceActivity.class).putExtra("PATIENT_CHOICE_TYPE", 3);
		}else{
			Intent intent = new Intent(context, ShareActivity.class);
			intent.putExtra("SHARE_CONTENT",share);
			return intent;
		}
		
	}

	@Override
	public WebResult handleResult(Context context, Intent intent) {
		if (intent != null) {
			// Only a returned PATIENT extra triggers the chat; a returned Intent without one is
			// ignored.
			PatientEntity patientDO = intent.getParcelableExtra("PATIENT");
			if(patientDO!=null && share!=null){
				ChatNewsEntity news = new ChatNewsEntity();
				news.setUrl(share.url);
				news.setDescription(share.content);
				news.setTitle(share.title);
				ArrayList<ChatNewsEntity> newss = new ArrayList<ChatNewsEntity>();
				newss.add(news);
				Intent target = new Intent(context, ChatActivity.class);
				target.putExtra("PATIENT", patientDO);
				target.putExtra("CHAT_NEWS_ENTITY", newss);
				context.startActivity(target);
			}
		}
		return null;
	}
}
