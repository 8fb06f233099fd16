/*
 * Holds one service package a doctor offers, with a numeric id and a name; the id is a primitive
 * long, so an unset id reads as 0.
 */
package com.belrebex.mango.doctor.model.domain.me;

/**
 * 医生开通的服务包
 */
public class ServicePackageBean {

    private long id;

    /** 服务包名称 */
    private String serviceName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
