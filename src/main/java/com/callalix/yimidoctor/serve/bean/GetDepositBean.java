/*
 * Carries one withdrawal record as plain strings: user, identity, amount, creation time, state,
 * account, user name and type. It pairs each field with a getter and setter and does no conversion
 * or validation.
 */
package com.callalix.yimidoctor.serve.bean;

/**
 * 提现的实体类
 */
public class GetDepositBean {
    private String id;
    private String userId;
    private String identity;
    /**
     * The amount is kept as text, so callers must parse it before doing any arithmetic.
     */
    private String takeMoney;
    /**
     * Stored exactly as received; no date parsing happens here.
     */
    private String createTime;
    /**
     * State is an opaque string; this class gives no meaning to any of its values.
     */
    private String takeMoneyState;
    private String payvtAccount;
    private String userName;
    /**
     * Type is also an uninterpreted string, compared or displayed only by callers.
     */
    private String takeMoneyType;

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

    public String getTakeMoney() {
        return takeMoney;
    }

    public void setTakeMoney(String takeMoney) {
        this.takeMoney = takeMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTakeMoneyState() {
        return takeMoneyState;
    }

    public void setTakeMoneyState(String takeMoneyState) {
        this.takeMoneyState = takeMoneyState;
    }

    public String getPayvtAccount() {
        return payvtAccount;
    }

    public void setPayvtAccount(String payvtAccount) {
        this.payvtAccount = payvtAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTakeMoneyType() {
        return takeMoneyType;
    }

    public void setTakeMoneyType(String takeMoneyType) {
        this.takeMoneyType = takeMoneyType;
    }
}
