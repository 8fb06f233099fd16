package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;

/**
 * 消息处理器
 */
public interface MessageHandler {

    /**
     * MessageHandler能否处理push过来的消息
     *
     * @return true if 能处理, false if 不能处理
     */
    boolean accepts(MsgType msgType);

    /**
     * 处理收到的push
     */
    void handle(PushMessageDO pmdo, Context context);
}
