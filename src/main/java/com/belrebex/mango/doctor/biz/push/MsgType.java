/*
 * Maps the type string carried by a push to a constant. The constructor accepts a description but
 * does not store it.
 */
package com.belrebex.mango.doctor.biz.push;

public enum MsgType {

    CHAT("talk", "聊天消息"),
    NEWS_BOX("messageNewsbox", "首页消息流推送"),
    PATIENT("agin", "病患管理的推送"),
    DOCTOR_REVIEW("doctorReview", "医生审核的推送"),
    BUY_COMPLETE("buyComplete", "服务包"),
    REFERRAL("referralHosp", "转诊成功推送"),
    INVITE_DOCTOR("ActInvDocSuc", "添加病患的活动或者是邀请医生的活动"),
    BASE_DATA_CHANGE("BaseDataChg", "基础数据的变化"),
    FOLLOW_CALL("SevFollowCallSuc", "使用免费电话之后的推送，用于获取医生的积分"),
    LOGIN_OTHER("loginOther", "有用户登录"),
    UNKNOWN("-1", "未知类型的消息");

    public final String value;

    MsgType(String value, String description) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order using a case-sensitive equals. "talk" gives CHAT, while
     * "Talk", null or any unmatched string gives UNKNOWN.
     */
    public static MsgType fromValue(String type) {
        for (MsgType msgType : values()) {
            if (msgType.value.equals(type)) {
                return msgType;
            }
        }

        return UNKNOWN;
    }
}
