/*
 * Carries the dates on which a referral can be booked, as a list of ReferDateEntity, and a remark,
 * with plain getters and setters; both fields stay null until set.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import java.util.List;

/**
 * 可预约日期
 */
public final class SelectDateEntity {

    private List<ReferDateEntity> referDayTime;
    private String remark;

    public List<ReferDateEntity> getReferDayTime() {
        return referDayTime;
    }

    public void setReferDayTime(List<ReferDateEntity> referDayTime) {
        this.referDayTime = referDayTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
