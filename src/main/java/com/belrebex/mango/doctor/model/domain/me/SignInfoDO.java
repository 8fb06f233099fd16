package com.belrebex.mango.doctor.model.domain.me;

import com.belrebex.mango.common.util.Dates;

/**
 * 今日签到信息
 */
public final class SignInfoDO {
    /**
     * Sign-in time that isSignedToday passes to Dates.isToday.
     */
    public long signDownTime;

    // 主文案
    public String degree;

    // 今日是否有奖励活动
    public boolean existActivity;

    // 下标1列的文本，得x积分
    public String firstTxt;

    // 下标2列的文本，点评一条
    public String secondTxt;

    // 下标3列的文本，分享给朋友
    public String thirdTxt;

    // 下标4列的文本，欢迎同事加入
    public String fourthTxt;

    // 下标5列的文本，首次转诊
    public String fifthTxt;

    // 下标6列的文本, 意见反馈:1积分
    public String sixthTxt;

    // 今日积分，只有百分之百打卡时有
    public String todayIntegral;

    // 明日积分，只有百分之百打卡时有
    public String tomorrowIntegral;

    /**
     * The result comes entirely from Dates.isToday applied to signDownTime; no other field is consulted.
     */
    public boolean isSignedToday() {
        return Dates.isToday(signDownTime);
    }
}
