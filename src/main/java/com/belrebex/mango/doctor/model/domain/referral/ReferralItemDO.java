/*
 * Describes one referral choice by type, clinic and an optional doctor, and moves it across
 * Parcels. getRefId and getRefContent pick the doctor or the clinic according to type. equals
 * compares items by type, clinic and doctor, and matches a RefExpertDisplayDO by clinic id.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.component.log.Tags;

public class ReferralItemDO implements Parcelable {
    /**
     * 0: 专家号 1: 普通号 2:检查 3: 体检
     */
    public int                      type;
    public IRefClinic clinic;
    public IRefDoctor doctor;

    public long getRefId() {
        long id;
        // Expert items are identified by the doctor's id and all other types by the clinic's id.
        // An expert item without a doctor logs a debug message and returns -1.
        if (type == ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT) {
            if (doctor == null) {
                Tags.Referral.d("专家门诊，专家不能为空");
                id = -1;
            } else {
                id = doctor.getId();
            }
        } else {
            id = clinic.getId();
        }
        return id;
    }

    public String getRefContent() {
        StringBuffer sb = new StringBuffer();
        // Builds a labelled line. For example, a normal item for clinic X gives "普通号：X", and an
        // expert item also appends a space and the doctor name. An unlisted type gives an empty
        // string.
        switch (type) {
            case ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT:
                sb.append("专家号：").append(clinic.getName()).append(" ").append(doctor.getName());
                break;
            case ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL:
                sb.append("普通号：").append(clinic.getName());
                break;
            case ReferralCategoryDisplayEntity.Type.CHECKUP:
                sb.append("检查：").append(clinic.getName());
                break;
            case ReferralCategoryDisplayEntity.Type.EXAMINATION:
                sb.append("体检：").append(clinic.getName());
                break;
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o != null) {
            if (o.getClass() == RefExpertDisplayDO.class) {
                RefExpertDisplayDO red = (RefExpertDisplayDO) o;
                flag = (red.dept.getId() == clinic.getId());

            } else if (o.getClass() == ReferralItemDO.class) {
                ReferralItemDO rido = (ReferralItemDO) o;
                // Two items match only when they have equal types and equal clinics, and when
                // either has a doctor, equal doctors. For example, the same clinic with doctors d1
                // and null gives false either way round.
                if (type == rido.type) {
                    if (doctor == null && rido.doctor == null) {
                        flag = clinic.equals(rido.clinic);
                    } else {
                        if (clinic.equals(rido.clinic) && doctor != null) {
                            flag = doctor.equals(rido.doctor);
                        } else if (clinic.equals(rido.clinic)) {
                            flag = rido.doctor.equals(doctor);
                        }
                    }
                }
            }
        }
        return flag;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeParcelable stores each object's class name, so the constructor can rebuild the
        // concrete clinic and doctor types. A null doctor reads back as null.
        dest.writeParcelable(this.clinic, flags);
        dest.writeParcelable(this.doctor, flags);
    }

    public ReferralItemDO() {
    }

    protected ReferralItemDO(Parcel in) {
        this.type = in.readInt();
        this.clinic = in.readParcelable(IRefClinic.class.getClassLoader());
        this.doctor = in.readParcelable(IRefDoctor.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReferralItemDO> CREATOR = new Parcelable.Creator<ReferralItemDO>() {
        @Override
        public ReferralItemDO createFromParcel(Parcel source) {
            return new ReferralItemDO(source);
        }

        @Override
        public ReferralItemDO[] newArray(int size) {
            return new ReferralItemDO[size];
        }
    };
}
