/*
 * Holds one patient subscribed to a service package: a long user id and two times kept as strings
 * in different forms, the start as epoch-millisecond text and the end as yyyy-MM-dd HH:mm:ss, so
 * each needs its own parsing.
 */
package com.belrebex.mango.doctor.model.domain.me;

/**
 * 订阅了服务包的患者
 */
public class ServicePackageUserBean {

    /** 患者(微信用户)ID */
    private long userId;

    /** 订阅时间, epoch milliseconds */
    private String createTime;

    /** 到期时间, yyyy-MM-dd HH:mm:ss */
    private String endTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
