/*
 * On a LOGIN_OTHER push, posts a TokenInvalidOrLoginOtherEvent on the EventBus and logs it. This
 * happens only when a logged-in account exists and the push does not match this session's token or
 * this device.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.OS;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.model.manager.AccountManager;

import org.json.JSONObject;

import javax.inject.Inject;

public final class LoginOtherMsgHandler implements MessageHandler {
    @Override
    public boolean accepts(MsgType msgType) {
        return msgType == MsgType.LOGIN_OTHER;
    }

    @Override
    public void handle(PushMessageDO pushMessageDO, Context context) {
        Account account = AccountManager.INSTANCE.getAccount();
        // No event is posted when there is no account, the token is empty, or the push's
        // notification id equals the stored token. For example, token "abc" with notification id
        // "xyz" passes on to the device check.
        if (account != null && !Strings.isEmpty((CharSequence) account.token) && !account.token.equals(pushMessageDO.getNotificationId())) {//  有账号在其它手机登录
            JSONObject pushContent = pushMessageDO.getContent();
            String deviceId = pushContent.optString("deviceId", null);
            // A missing deviceId becomes null through optString and still posts the event; a
            // deviceId equal to this device's IMEI posts nothing.
            if (deviceId == null || !deviceId.equals(OS.getImei(context))) {
                TokenInvalidOrLoginOtherEvent event = new TokenInvalidOrLoginOtherEvent();
                EventBus.post(event);
                Tags.Login.d("receive login other message");
            }
        }
    }

    @Inject
    public LoginOtherMsgHandler() {
    }
}
