/*
 * Builds the referral submission payload from the chosen display entities, turning each one into
 * one or more id-and-type pairs, alongside fields for description, photo, visit time and user id.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import com.belrebex.mango.component.util.Verifier;

import java.util.ArrayList;
import java.util.List;

public final class ReferralCommitDO {

    public String desc_sug;
    public List<ReferralEntry> referralEntry;
    public String photo;
    public String visitTime;
    public long mirrUserId;

    /**
     * An entity with a non-empty attached list adds one entry per ReferralDoctorBean in it, using
     * the doctor's id; other elements are skipped. Otherwise the entity's own referral id is used.
     * For example, an expert entity with two doctors plus a checkup gives three entries. When
     * Verifier.isNotEmpty rejects the input list, referralEntry stays null.
     */
    public ReferralCommitDO(List<ReferralCategoryDisplayEntity> referralDOList) {
        if (Verifier.isNotEmpty(referralDOList)) {
            referralEntry = new ArrayList<>(referralDOList.size());
            List attach;
            for (ReferralCategoryDisplayEntity referralDO : referralDOList) {
                attach = referralDO.getAttach();
                if (Verifier.isNotEmpty(attach)) {
                    for (Object bean : attach) {
                        if (bean instanceof ReferralDoctorBean) {
                            ReferralEntry entry = new ReferralEntry();
                            entry.referralId = ((ReferralDoctorBean) bean).getId();
                            entry.referralType = referralDO.getType();
                            referralEntry.add(entry);
                        }
                    }
                } else {
                    ReferralEntry entry = new ReferralEntry();
                    entry.referralId = referralDO.getReferralId();
                    entry.referralType = referralDO.getType();
                    referralEntry.add(entry);
                }
            }
        }
    }

    private class ReferralEntry {
        public long referralId;
        public int referralType;
    }
}
