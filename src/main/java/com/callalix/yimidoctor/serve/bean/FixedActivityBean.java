/*
 * Holds a fixed activity's display fields, reward fields, cash flag and today's sign-in data, all
 * set from outside. Apart from isSignToday, the members only store and return values.
 */
package com.callalix.yimidoctor.serve.bean;

import android.text.TextUtils;

public class FixedActivityBean {


    private String describe;
    private String id;
    private String indicators;
    private String integral;
    private String picture;
    private String status;
    private String title;
    private String url;
    /**
     * Stays 0 until setIsCash is called. No other value is given meaning here.
     */
    private int isCash;
    public void setIsCash(int isCash) {
        this.isCash = isCash;
    }

    public int getIsCash() {
        return isCash;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndicators(String indicators) {
        this.indicators = indicators;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescribe() {
        return describe;
    }

    public String getId() {
        return id;
    }

    public String getIndicators() {
        return indicators;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPicture() {
        return picture;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Defaults to 0 until setSignDownNum is called.
     */
    private int signDownNum;

    private String money;
    /**
     * Starts as "" rather than null, so isSignToday reports false until a value is set.
     */
    private String isSignDown = "";

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setSignDownNum(int signDownNum) {
        this.signDownNum = signDownNum;
    }

    public void setIsSignDown(String isSignDown) {
        this.isSignDown = isSignDown;
    }

    public int getSignDownNum() {
        return signDownNum;
    }

    /**
     * TextUtils.equals tolerates null and is true only for exactly "yes". Values such as "YES", ""
     * or null give false.
     */
    public boolean isSignToday() {
        return TextUtils.equals(isSignDown, "yes");
    }

    public String getIsSignDown() {
        return isSignDown;
    }
}
