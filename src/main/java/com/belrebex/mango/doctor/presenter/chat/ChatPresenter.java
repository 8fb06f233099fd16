/*
 * Presenter for chat screens. Each public method hands its work to BasePresenter.runTask and
 * answers through postEvent rather than a return value; loadChats and saveChat both answer with
 * ChatMsgsEvent. Every task reads chatManager, so injection must finish before any of these
 * methods is called.
 */
package com.belrebex.mango.doctor.presenter.chat;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.Map;

import javax.inject.Inject;

@PerActivity
public final class ChatPresenter extends BasePresenter {
    @Inject
    ChatManager chatManager;

    @Inject
    public ChatPresenter() {
    }

    public void loadChats() {
        runTask(new ChatPresenter$1(this));
    }

    public void saveChat(final ChatEntity entity) {
        runTask(new ChatPresenter$2(this, entity));
    }

    /**
     * Sends an SMS to patients off the caller's thread and posts the ApiResult<SendSMSDO> itself
     * as the event.
     */
    public void sendSms(final Map<String, String> params) {
        runTask(new Runnable() {
            @Override
            public void run() {
                postEvent(chatManager.sendSms(params));
            }
        });
    }

}
