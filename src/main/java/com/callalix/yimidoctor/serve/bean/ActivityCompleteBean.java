/*
 * Holds one user's participation record for an activity, with every value kept as a string.
 * ActivityBasicMsgBean reads accomplishState and checkState to classify activities, and
 * setCheckedState is the only mutator, setting checkState to "1".
 */
package com.callalix.yimidoctor.serve.bean;

import java.io.Serializable;

public class ActivityCompleteBean implements Serializable { // 当前用户参与的活动信息和完成的情况信息
    private String id;
    /**
     * 活动类型标识
     */
    private String identit;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 活动ID
     */
    private String activityId;
    /**
     * 已完成的数量
     */
    private String accomplishNum;
    /**
     * 是否完成标识   1完成   2进行中   3失败
     */
    private String accomplishState;
    /**
     * 查看标识  1已查看  0未查看
     */
    private String checkState;

    public String getId() {
        return id;
    }

    public String getIdentit() {
        return identit;
    }

    public String getUserId() {
        return userId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAccomplishNum() {
        return accomplishNum;
    }

    public String getAccomplishState() {
        return accomplishState;
    }

    public String getCheckState() {
        return checkState;
    }

    /**
     * Marks the record as viewed. ActivityBasicMsgBean's unchecked tests need check state "0", so
     * they stop matching this record afterwards.
     */
    public void setCheckedState() {
        this.checkState = "1";
    }


}
