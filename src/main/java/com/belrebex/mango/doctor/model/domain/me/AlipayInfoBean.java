/*
 * Holds the payment account a doctor has bound: a record id, the doctor's id, an identity string,
 * the account and the account holder's name. Every field is a string set and read through plain
 * accessors, and nothing here checks or converts them.
 */
package com.belrebex.mango.doctor.model.domain.me;

/**
 * 医生绑定的支付宝账户
 */
public class AlipayInfoBean {

    private String id;

    /** 医生ID */
    private String userId;

    /** 身份, doctor */
    private String identity;

    /** 支付宝账号 */
    private String account;

    /** 账户姓名 */
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
