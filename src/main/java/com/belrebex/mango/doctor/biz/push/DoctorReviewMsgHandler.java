/*
 * On a doctor review or invite push, refreshes the doctor's data through DoctorManager inside a
 * named AsyncTask in the shared handler group. It posts a DoctorReviewEvent on the EventBus only
 * when that refresh succeeds and the push is a review.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.event.DoctorReviewEvent;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import javax.inject.Inject;

public final class DoctorReviewMsgHandler implements MessageHandler {

    @Inject
    DoctorManager doctorManager;

    @Inject
    public DoctorReviewMsgHandler() {
    }

    @Override
    public boolean accepts(MsgType msgType) {
        // Both types trigger the same refresh, but only DOCTOR_REVIEW can lead to an event.
        return msgType == MsgType.DOCTOR_REVIEW || msgType == MsgType.INVITE_DOCTOR;
    }

    @Override
    public void handle(final PushMessageDO pmdo, final Context context) {
        AsyncTask
            .newTask(new Runnable() {
                @Override
                public void run() {
                    boolean reviewSuccess = doctorManager.refreshDoctor().isSuccess();
                    // The type is derived again from pmdo.messageType because handle receives no
                    // MsgType. For example, an INVITE_DOCTOR push whose refresh succeeds posts
                    // nothing, and an unmatched type string maps to UNKNOWN.
                    if (reviewSuccess && MsgType.fromValue(pmdo.messageType) == MsgType.DOCTOR_REVIEW) {
                        //收到DOCTOR_REVIEW消息，且刷新数据成功后，PUSH出事件
                        DoctorReviewEvent event = new DoctorReviewEvent();
                        EventBus.post(event);
                    }
                }
            })
            .setName("RefreshDoctorInfoTask")
            .setGroup(BaseMsgHandler.taskGroup)
            .setExclusive(true)
            .start();
    }
}
