/*
 * Holds one purchase of a service package: the buyer's id, the package name, the price, the
 * purchase time and the end time. All five are strings, so the caller must parse the price and
 * both times before any arithmetic or comparison; the end time uses the pattern yyyy-MM-dd
 * HH:mm:ss.
 */
package com.belrebex.mango.doctor.model.domain.me;

/**
 * 服务包购买记录
 */
public class ServerRecordBean {

    /** 购买者(微信用户)ID */
    private String userId;

    /** 服务包名称 */
    private String serviceName;

    /** 价格(元) */
    private String price;

    /** 购买时间 */
    private String createTime;

    /** 到期时间, yyyy-MM-dd HH:mm:ss */
    private String endTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
