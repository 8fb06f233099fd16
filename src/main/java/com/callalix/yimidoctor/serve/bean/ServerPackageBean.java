/*
 * Describes a purchasable service package, with its id, name, price fields and description as
 * strings. It also has an int flag marking whether a new-purchase notice should be shown. The flag
 * starts at 0 and changes only through its setter.
 */
package com.callalix.yimidoctor.serve.bean;

public class ServerPackageBean {
    private String id;
    private String serviceName;
    /**
     * defaultPrice and difference are kept as text, so callers must parse them before any price
     * arithmetic.
     */
    private String defaultPrice;
    private String difference;
    private String description;
    private int newBuyMsgFlag = 0; // 是否有新购买的提示信息

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getDifference() {
        return difference;
    }

    public String getDescription() {
        return description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNewBuyMsgFlag() {
        return newBuyMsgFlag;
    }

    /**
     * Only stores the given value; no particular values are enforced.
     */
    public void setNewBuyMsgFlag(int newBuyMsgFlag) {
        this.newBuyMsgFlag = newBuyMsgFlag;
    }

}
