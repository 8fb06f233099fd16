/*
 * Sorts display rows into three lists, one per group constant, held in a SparseArray. The
 * constructor creates all three lists empty, so the getters and add methods always find a list for
 * their group. downNum is a count that callers set. getDownDataSize instead counts the rows
 * actually held in the down list, leaving out the placeholder rows.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.util.SparseArray;

import com.belrebex.mango.component.util.Verifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 转诊记录的列表对象 (包含三个状态的组信息 GROUP_SUBMIT, GROUP_AGREE, GROUP_DOWN )
 */
public final class ReferralRecordListDisplayDO {
    public static final int GROUP_COUNT = 3;

    public static final int GROUP_SUBMIT = 0;
    public static final int GROUP_AGREE = 1;
    public static final int GROUP_DOWN = 2;

    /**
     * Keys are only GROUP_SUBMIT, GROUP_AGREE and GROUP_DOWN; a get with any other key returns
     * null.
     */
    private SparseArray<List<ReferralRecordDisplayDO>> data = new SparseArray<>();
    private int downNum;

    public ReferralRecordListDisplayDO() {
        data.put(GROUP_SUBMIT, new ArrayList<ReferralRecordDisplayDO>());
        data.put(GROUP_AGREE, new ArrayList<ReferralRecordDisplayDO>());
        data.put(GROUP_DOWN, new ArrayList<ReferralRecordDisplayDO>());
    }

    public List<ReferralRecordDisplayDO> getSubmit() {
        return data.get(GROUP_SUBMIT);
    }

    public List<ReferralRecordDisplayDO> getAgree() {
        return data.get(GROUP_AGREE);
    }

    public List<ReferralRecordDisplayDO> getDown() {
        return data.get(GROUP_DOWN);
    }

    public void addSubmitRecord(ReferralRecordDisplayDO record) {
        data.get(GROUP_SUBMIT).add(record);
    }

    public void addAgreeRecord(ReferralRecordDisplayDO record) {
        data.get(GROUP_AGREE).add(record);
    }

    public void addDownRecord(ReferralRecordDisplayDO record) {
        data.get(GROUP_DOWN).add(record);
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getDownDataSize() {
        List<ReferralRecordDisplayDO> downList = data.get(GROUP_DOWN);
        if (!Verifier.isNotEmpty(downList)) {
            return 0;
        }
        int size = downList.size();
        // 去掉列表的占位元素
        if (downList.contains(ReferralRecordDisplayDO.createLoadMoreDO())) {
            size -=1;
        }
        if (downList.contains(ReferralRecordDisplayDO.createEmptyRecord())) {
            size -=1;
        }

        return size;
    }
}
