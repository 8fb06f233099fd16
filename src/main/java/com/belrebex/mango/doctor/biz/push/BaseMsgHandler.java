package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;

public abstract class BaseMsgHandler implements MessageHandler, Runnable {
    /**
     * Task group name; DoctorReviewMsgHandler starts its refresh task in this group.
     */
    public static final String taskGroup = "message.handler.task.group";

    @Override
    public void handle(PushMessageDO pushMessageDO, Context context) {

    }

    @Override
    public void run() {

    }
}
