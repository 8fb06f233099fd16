/*
 * A row in a referral record list. It is either a normal row pairing a ReferralRecordBean with its
 * PatientEntity, or one of two placeholder rows, empty or load-more, marked by type. The create
 * methods return one shared placeholder per kind, and the is methods check a row's type. equals
 * compares type first, and list lookups of the placeholders depend on that.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

/**
 * 转诊记录详情对象 (一条记录展示用)
 */
public final class ReferralRecordDisplayDO {
    public static final int TYPE_COUNT = 3;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOAD_MORE = 2;

    /**
     * Both are built on the first create call and returned unchanged on every later call.
     */
    private static ReferralRecordDisplayDO emptyDO;
    private static ReferralRecordDisplayDO moreDO;

    // 转诊记录
    public ReferralRecordBean recordBean;
    // 关联的患者
    public PatientEntity patient;
    public int type;

    public ReferralRecordDisplayDO() {

    }

    public static ReferralRecordDisplayDO createLoadMoreDO() {
        if (moreDO == null) {
            moreDO = new ReferralRecordDisplayDO();
            moreDO.type = TYPE_LOAD_MORE;
        }

        return moreDO;
    }

    /**
     * A null row also counts as a load-more row.
     */
    public static boolean isLoadMoreDO(ReferralRecordDisplayDO referralRecordDisplayDO) {
        return referralRecordDisplayDO == null || referralRecordDisplayDO.type == TYPE_LOAD_MORE;
    }

    public static ReferralRecordDisplayDO createEmptyRecord() {
        if (emptyDO == null) {
            emptyDO = new ReferralRecordDisplayDO();
            emptyDO.type = TYPE_EMPTY;
        }

        return emptyDO;
    }

    public static boolean isEmptyRecord(ReferralRecordDisplayDO referralRecordDisplayDO) {
        return referralRecordDisplayDO == null || referralRecordDisplayDO.type == TYPE_EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != ReferralRecordDisplayDO.class) {
            return false;
        }
        ReferralRecordDisplayDO newo = (ReferralRecordDisplayDO) o;
        if (newo.type != type) {
            return false;
        }
        // When this row has no bean or no patient, a matching type is enough, so a placeholder
        // equals any row of its own type; List.contains finds placeholders this way.
        if (recordBean == null || patient == null) {
            return true;
        }
        return recordBean.equals(newo.recordBean) && patient.equals(newo.patient);
    }
}
