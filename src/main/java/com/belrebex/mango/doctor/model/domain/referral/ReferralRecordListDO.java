/*
 * Holds three lists of raw referral records, submitted, to-agree and down, and a separate down
 * count, all as public fields.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import java.util.List;

/**
 * 转诊记录的列表对象 (包含三个状态的组信息 GROUP_SUBMIT, GROUP_AGREE, GROUP_DOWN )
 */
public final class ReferralRecordListDO {
    public List<ReferralRecordBean> submit;
    public List<ReferralRecordBean> ToAgree;
    public List<ReferralRecordBean> down;
    public int downNum;
}
