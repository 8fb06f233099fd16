/*
 * Adapts a message record held in public fields to the IMessage interface. getMsgId reads id, and
 * getMsgBody returns content rather than msgBody.
 */
package com.belrebex.mango.doctor.model.domain.msg;

import com.belrebex.mango.component.msg.IMessage;

import java.util.Date;

public class OpenApiMessage implements IMessage {

    public OpenApiMessage(){}
    public Long id;
    public String scope;
    public String openId;
    public String doctorId;
    public String msgType;
    public String msgId;
    public String direction;
    public Long fromId;
    public Long toId;
    public String content;
    public String msgBody;

    @Override
    public long getMsgId() {
        // id must be set before this call, because the Long is unboxed to long; the same holds for
        // fromId and toId below.
        return id;
    }

    @Override
    public String getMsgType() {
        return msgType;
    }

    @Override
    public String getMsgBody() {
        return content;
    }

    @Override
    public Date getCreateTime() {
        return null;
    }

    @Override
    public long getFromId() {
        return fromId;
    }

    @Override
    public long getToId() {
        return toId;
    }
}
