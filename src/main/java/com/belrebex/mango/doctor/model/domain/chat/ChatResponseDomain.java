package com.belrebex.mango.doctor.model.domain.chat;

/**
 * Reply to a sent chat message: the id the server gave it and its time on the server.
 */
public class ChatResponseDomain {

    /** 消息ID */
    private String id;

    /** 服务器端的创建时间, epoch milliseconds */
    private Long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
