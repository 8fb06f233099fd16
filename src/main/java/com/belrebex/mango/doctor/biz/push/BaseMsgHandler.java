package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;

public abstract class BaseMsgHandler implements MessageHandler, Runnable {
    /**
     * Task group name; DoctorReviewMsgHandler starts its refresh task in this group.
     */
    public static final String taskGroup = "message.handler.task.group";

    /**
     * Handles the message, then clears its notification when the message is already shown.
     */
    @Override
    public void handle(PushMessageDO pushMessageDO, Context context) {
        handleMessage(pushMessageDO, context);
        clearNotification(pushMessageDO, context);
    }

    /**
     * Reacts to the message, e.g. reloads the screen that shows it. Does nothing by default.
     */
    public void handleMessage(PushMessageDO pmdo, Context cxt) {
    }

    /**
     * Removes the message's notification when it is no longer needed. Does nothing by default.
     */
    public void clearNotification(PushMessageDO pmdo, Context cxt) {
    }

    /**
     * Opens the chat a message belongs to, for a tapped notification. Does nothing by default.
     */
    public void openGzhChat(PushMessageDO pmdo, Context cxt) {
    }

    @Override
    public void run() {

    }
}
