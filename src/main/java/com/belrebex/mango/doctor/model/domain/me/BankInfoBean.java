/*
 * Holds the bank card a doctor has bound: a record id, the doctor's id, an identity string, the
 * bank name, the card holder's name and the card number. Every field, including the card number,
 * is kept as a string, so leading zeros are kept and nothing here validates or formats the values.
 */
package com.belrebex.mango.doctor.model.domain.me;

/**
 * 医生绑定的银行卡
 */
public class BankInfoBean {

    private String id;

    /** 医生ID */
    private String userId;

    /** 身份, doctor */
    private String identity;

    /** 开户银行 */
    private String bankName;

    /** 持卡人姓名 */
    private String userName;

    /** 卡号 */
    private String bankNum;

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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }
}
