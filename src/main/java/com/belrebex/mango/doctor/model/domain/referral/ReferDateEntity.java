/*
 * Describes one bookable referral day as a timestamp plus morning and afternoon flags, all plain
 * setters, so a new object has time 0 and both slots closed.
 */
package com.belrebex.mango.doctor.model.domain.referral;

/**
 * 可预约的转诊日期及上下午是否可约
 */
public class ReferDateEntity {

    /** 当天的时间, epoch milliseconds */
    private long time;

    /** 上午可约 */
    private boolean am;

    /** 下午可约 */
    private boolean pm;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isAm() {
        return am;
    }

    public void setAm(boolean am) {
        this.am = am;
    }

    public boolean isPm() {
        return pm;
    }

    public void setPm(boolean pm) {
        this.pm = pm;
    }
}
