/*
 * Parses push broadcasts into PushMessageDO objects and forwards each valid one to
 * PushDispatcherService. Both accepted actions call handlePushMessage with show type 1. The msg
 * extra must be a JSON object that has a messageType. The other text extra, when present, is
 * attached as the push message.
 */
package com.belrebex.mango.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.service.PushDispatcherService;

import org.json.JSONException;
import org.json.JSONObject;

public final class JPushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.f.equals(intent.getAction())) {
            handlePushMessage(context, intent.getExtras(), (byte) 1);
        } else if (JPushInterface.h.equals(intent.getAction())) {
            handlePushMessage(context, intent.getExtras(), (byte) 1);
        }
    }

    private void handlePushMessage(Context context, Bundle bundle, byte showType) {
        String pushMsg = bundle.getString(JPushInterface.u);
        String msg = bundle.getString(JPushInterface.x_2);
        // The handler stops here only when both extras are empty. A blank msg paired with a
        // non-empty pushMsg goes on and is rejected after parsing fails.
        if (TextUtils.isEmpty(pushMsg) && TextUtils.isEmpty(msg)) {
            Tags.PUSH.error("receiver an error push, msg is blank!");
            return;
        }

        PushMessageDO pushMessage = null;
        try {
            // A null msg becomes an empty string. The JSONObject constructor then throws
            // JSONException, which is swallowed and leaves pushMessage null.
            JSONObject jsonObject = new JSONObject(msg == null ? "" : msg);

            String messageType = jsonObject.optString("messageType", null);
            String initiatorType = jsonObject.optString("initiatorType", null);
            if (messageType != null) {
                pushMessage = new PushMessageDO(messageType, initiatorType, msg);
            } else {
                pushMessage = null;
            }
        } catch (JSONException igored) { }
        if (pushMessage == null) {
            Tags.PUSH.error("receiver an error push msg=" + msg);
            return;
        }

        if (pushMsg != null) {
            pushMessage.setPushMessage(pushMsg);
        }
        pushMessage.setShowType(showType);

        // The parsed message reaches the service as the push_message intent extra, so
        // PushMessageDO must be a type that an Intent can carry.
        Intent service = new Intent(context, PushDispatcherService.class);
        service.putExtra("push_message", pushMessage);
        context.startService(service);
        Tags.PUSH.info("receiver push msg=" + msg);
    }
}
