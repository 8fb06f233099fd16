package com.belrebex.mango.component.msg;

import java.util.List;

/**
 * 消息处理方法
 *
 */
public interface IMessageManger<M extends IMessage> {
    /**
     * 添加消息
     */
    void addMessage(M message);

    /**
     * 移除消息
     */
    void removeMessage(M message);


    /**
     * 查询消息
     *
     * @param id 会话id
     * @return 消息列表
     */
    List<M> queryMessages(long id);
}
