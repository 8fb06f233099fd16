package com.belrebex.mango.component.msg;

import java.util.Date;

/**
 * 消息公用接口，使其具备一些接口收发消息的必要字段
 *
 */
public interface IMessage {
    /**
     * 消息id
     */
    long getMsgId();


    /**
     * 消息发送者id
     *
     * @return 消息发送者的id
     */
    long getFromId();

    /**
     * 消息接收者id
     *
     * @return 消息接收者的id
     */
    long getToId();

    /**
     * 消息发送的时间
     *
     * @return 消息发送的时间
     */
    Date getCreateTime();

    /**
     * 消息类型
     *
     * @return 消息类型
     */
    String getMsgType();

    /**
     * 消息内容
     *
     * @return 消息内容
     */
    String getMsgBody();
}
