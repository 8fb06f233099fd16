/*
 * Represents one row in a referral hospital list: either a section label carrying only a title, or
 * a hospital whose type records whether it is open. Constructing from a hospital or setting one
 * derives the type from its open flag, while createLabelEntity builds a label row.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import com.belrebex.mango.doctor.model.entity.HospitalEntity;

public final class ReferralHospitalEntity {

    public interface Type {
        int LABEL = 0;
        int HOSPITAL_OPEN = 1;
        int HOSPITAL_OPEN_NONE = 2;
    }

    private HospitalEntity hospital;

    private String title;

    private int type;


    public ReferralHospitalEntity() {
    }


    public ReferralHospitalEntity(HospitalEntity hospital) {
        this.hospital = hospital;
        // An isOpen of -1 maps to HOSPITAL_OPEN_NONE; any other value, including 0, maps to
        // HOSPITAL_OPEN. hospital must be non-null here.
        type = hospital.getIsOpen() == -1 ? Type.HOSPITAL_OPEN_NONE : Type.HOSPITAL_OPEN;
    }

    public ReferralHospitalEntity(HospitalEntity hospital, String title, int type) {
        this.hospital = hospital;
        this.title = title;
        this.type = type;
    }

    public HospitalEntity getHospital() {
        return hospital;
    }

    public void setHospital(HospitalEntity hospital) {
        this.hospital = hospital;
        // Recomputes type from the new hospital, replacing any value set earlier through setType.
        type = hospital.getIsOpen() == -1 ? Type.HOSPITAL_OPEN_NONE : Type.HOSPITAL_OPEN;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static ReferralHospitalEntity createLabelEntity(String title) {
        ReferralHospitalEntity entity = new ReferralHospitalEntity();
        entity.type = Type.LABEL;
        entity.title = title;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        // Label rows never compare equal, since both sides need a non-null hospital. Hospital rows
        // match when their hospitals are equal.
        return o != null && o.getClass() == ReferralHospitalEntity.class &&
                (((ReferralHospitalEntity) o).hospital != null &&
                        hospital != null && ((ReferralHospitalEntity) o).hospital.equals(hospital));
    }
}
