/*
 * Reloads chats through the injected ChatPresenter whenever a CHAT push arrives. The message and
 * the context are not read.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;

import javax.inject.Inject;

public final class ChatMessageHandler implements MessageHandler {

    @Inject
    ChatPresenter chatPresenter;

    @Inject
    public ChatMessageHandler() {
    }

    @Override
    public boolean accepts(MsgType msgType) {
        return MsgType.CHAT == msgType;
    }

    @Override
    public void handle(PushMessageDO pmdo, Context context) {
        // chatPresenter is only set by member injection after construction, so a handler built
        // with a plain new call has a null presenter here.
        chatPresenter.loadChats();
    }
}
