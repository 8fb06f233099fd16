/*
 * Receives JPush broadcasts and passes on only custom messages, parsing the extras JSON and
 * starting LoadPushService with its fields as intent extras. For every broadcast that has a
 * bundle, the bundle's notification id is then cleared unless the extras JSON names a buyComplete
 * or referralHosp message.
 */
package com.callalix.yimidoctor.util.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (null != bundle) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.i("",
					"**********推送来的信息>>>>>>：" + message + ", extras:" + extras);

			// Registration, unregistration, notification and rich-push actions are received but do
			// nothing here.
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

			} else if (JPushInterface.ACTION_UNREGISTER.equals(intent
					.getAction())) {

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
					.getAction())) {
				startLoadPushService(context, bundle);
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
					.equals(intent.getAction())) {

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
					.getAction())) {

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
					.getAction())) {

			} else {
			}
			// Parsed again for the clearing rule: if extras is empty or not valid JSON,
			// messageType stays empty and the notification is cleared.
			String messageType = "";
			if (!TextUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					messageType = extraJson.optString("messageType", "");
				} catch (JSONException e) {
				}
			}
			if (!"buyComplete".equals(messageType) && !"referralHosp".equals(messageType)) {
				clearNotification(bundle, context);
			}
		}
	}

	private void startLoadPushService(Context context, Bundle bundle) {
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.i("", "**********推送来的信息：" + message + ", extras:" + extras);
		// Nothing is started when both message and extras are empty; with only one of them present
		// the service still starts.
		if (TextUtils.isEmpty(message) && TextUtils.isEmpty(extras)) {
			return;
		}
		// 1.消息类型 messageType
		// 2.通知ID notificationId
		// 3.是否需要请求PMD isCall "yes"要； 其他为不用
		String notificationId = null;
		String messageType = "";
		String isCall = "";
		String hintMsg = "";
		try {
			// A null extras becomes "", which JSONObject rejects with a JSONException, so every
			// field keeps its default while the message is still forwarded.
			JSONObject extraJson = new JSONObject(extras == null ? "" : extras);
			messageType = extraJson.optString("messageType", "");
			notificationId = extraJson.optString("notificationId");
			isCall = extraJson.optString("isCall", "");
			// The payload key showMsg is forwarded as hintMsg; a missing notificationId becomes an
			// empty string through optString.
			hintMsg = extraJson.optString("showMsg", "");		
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent i = new Intent(context, LoadPushService.class);
		i.putExtra("pushMessage", message);
		i.putExtra("messageType", messageType);
		i.putExtra("notificationId", notificationId);
		i.putExtra("isCall", isCall);
		i.putExtra("hintMsg", hintMsg);
		context.startService(i);
	}

	private void clearNotification(Bundle bundle, Context context) {
		// Bundle.getInt returns 0 when the broadcast carries no notification id.
		int notiId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		JPushInterface
				.clearNotificationById(context.getApplicationContext(), notiId);
	}
	
}
