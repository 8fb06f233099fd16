/*
 * Describes a staged activity whose milestone targets and per-milestone credits arrive as
 * comma-separated strings in targetNum and integral. getIndicatorsList and getIntergal split those
 * strings into new lists on every call. getMaxIntergal uses the credit list to find the largest
 * reward. The other members only store and return values.
 */
package com.callalix.yimidoctor.serve.bean;

import java.util.ArrayList;
import java.util.Arrays;

public class NoFixedActivityBean {


    private String beginTime;
    private String describe;
    private String id;
    private String integral;
    private String phase;
    private String picture;
    private String targetNum;
    private String title;
    private String url;
    private String isSettlement;

    /**
     * Defaults to 0 until setIsCash is called.
     */
    private int isCash;

    public void setIsCash(int isCash) {
        this.isCash = isCash;
    }

    public int getIsCash() {
        return isCash;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTargetNum(String targetNum) {
        this.targetNum = targetNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getDescribe() {
        return describe;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIsSettlement() {
        return isSettlement;
    }

    public String getPhase() {
        return phase;
    }

    public String getPicture() {
        return picture;
    }

    public String getTargetNum() {
        return targetNum;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    private ArrayList<String> indicatorsList;   // 里程碑列表
    /**
     * Overwritten by each getIntergal call, so it reflects integral as of the latest call.
     */
    private ArrayList<String> intergalList;   // 里程碑对应的积分：

    public ArrayList<String> getIndicatorsList() {
        // Splits again on every call. For example, "10,20,50" gives ["10","20","50"]. The returned
        // list is a fresh copy, so editing it does not change targetNum. Trailing empty pieces are
        // dropped by String.split, so "10,20," gives two elements.
        indicatorsList = new ArrayList<>(Arrays.asList(targetNum.split(",")));
        return indicatorsList;
    }

    public ArrayList<String> getIntergal() {
        // Same splitting as getIndicatorsList, applied to integral; each call replaces
        // intergalList.
        intergalList = new ArrayList<>(Arrays.asList(integral.split(",")));
        return intergalList;
    }

    /**
     * Calls getIntergal first to refresh intergalList, then keeps the largest parsed value. For
     * example, "5,30,12" gives 30. The result is -1 when the split yields no elements.
     */
    public int getMaxIntergal() {
        getIntergal();
        int max = -1;
        for (String s : intergalList) {
            int tmp = Integer.valueOf(s);
            max = tmp > max ? tmp : max;
        }
        return max;
    }

}
