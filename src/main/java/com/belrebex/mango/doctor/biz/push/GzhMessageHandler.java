/*
 * Handles push messages of type NEWS_BOX, each carrying an openId in its JSON content. If the chat
 * screen is showing that same openId, it reloads that chat's messages or clears the system
 * notification for the push. It can also open the chat screen for that openId. Each method reads
 * openId from the content on its own, with 0 as the fallback, so none of them depends on another
 * having run first.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter;
import com.belrebex.mango.doctor.view.activity.ChatGzhActivity;

import org.json.JSONObject;

import javax.inject.Inject;

public final class GzhMessageHandler extends BaseMsgHandler {

    @Inject
    GzhPresenter gzhPresenter;

    @Inject
    public GzhMessageHandler() {
    }

    @Override
    public boolean accepts(MsgType type) {
        // Only NEWS_BOX is claimed. Any other type is left for the other registered handlers.
        return MsgType.NEWS_BOX == type;
    }

    @Override
    public void handleMessage(PushMessageDO pmdo, Context cxt) {
        JSONObject json = pmdo.getContent();
        // optString returns an empty string for a missing key, so an absent openId reaches toInt
        // as text rather than null.
        int openId = Strings.toInt(json.optString(MsgField.OPEN_ID), 0);
        if (openId != 0) {
            // Reload only when the open chat screen matches this openId; a push for another id
            // changes nothing on screen.
            if (ChatGzhActivity.getCurrentOpenId() == openId) {
                gzhPresenter.loadGzhMessages(openId, true);
            }
        }
    }

    @Override
    public void clearNotification(PushMessageDO pmdo, Context cxt) {
        JSONObject json = pmdo.getContent();
        int openId = Strings.toInt(json.optString(MsgField.OPEN_ID), 0);
        // The notification is cleared only while the user is already viewing that chat, so other
        // chats keep their notifications.
        if (ChatGzhActivity.getCurrentOpenId() == openId) {
            int notificationId = Strings.toInt(pmdo.getNotificationId(), 0);
            // Zero, the fallback for a missing or unparseable id, and negative ids are never
            // passed to JPush.
            if (notificationId > 0) {
                JPushInterface.clearNotificationById(cxt, notificationId);
            }
        }
    }

    @Override
    public void openGzhChat(PushMessageDO pmdo, Context cxt) {
        JSONObject json = pmdo.getContent();
        int openId = Strings.toInt(json.optString(MsgField.OPEN_ID), 0);
        // Only a positive id opens the screen. With a value of 0 from a missing field, nothing
        // starts.
        if (openId > 0) {
            Intent intent = new Intent(cxt, ChatGzhActivity.class);
            // The context may not be an Activity, and Android then requires FLAG_ACTIVITY_NEW_TASK
            // to start one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("GZH_OPEN_ID", openId);
            intent.putExtra("GZH_OPEN_NAME", cxt.getString(R.string.app_name));
            cxt.startActivity(intent);
        }
    }

}
