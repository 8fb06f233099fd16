/*
 * Records a doctor's copy of a service package: the package id it refers to, its price, an open
 * flag, the creation time, the number of buyers, a description and the package name. Every field
 * is a string set and read through plain accessors, with no parsing or checks.
 */
package com.callalix.yimidoctor.serve.bean;

public class ServerPackageDoctorBean {
    private String id;
    /**
     * 服务包id
     */
    private String serviceId;
    /**
     * 购买的价格
     */
    private String price;
    /**
     * 是否开启的标识
     */
    private String isOpen;
    /**
     * 购买的时间
     */
    private String createTime;
    /**
     * 购买该服务包的人数
     */
    private String orderUserNum;
    /**
     * 描述
     */
    private String description;

    /**
     * Kept beside serviceId so the name is available without looking up the package bean. It is
     * set only through setServiceName.
     */
    private String serviceName;


    public void setId(String id) {
        this.id = id;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The open flag is an opaque string; this class gives no meaning to any of its values.
     */
    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The buyer count is text, so callers must parse it to compare or add.
     */
    public void setOrderUserNum(String orderUserNum) {
        this.orderUserNum = orderUserNum;
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPrice() {
        return price;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderUserNum() {
        return orderUserNum;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
