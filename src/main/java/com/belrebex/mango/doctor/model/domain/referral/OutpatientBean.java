package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转诊医院的门诊号 (专家号或普通号): the same fields as a department item (DepartmentBean), its own type
 * for the outpatient category and its parcel.
 */
public class OutpatientBean extends DepartmentBean {

    public OutpatientBean() {
    }

    protected OutpatientBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OutpatientBean> CREATOR = new Parcelable.Creator<OutpatientBean>() {
        @Override
        public OutpatientBean createFromParcel(Parcel source) {
            return new OutpatientBean(source);
        }

        @Override
        public OutpatientBean[] newArray(int size) {
            return new OutpatientBean[size];
        }
    };

    @Override
    public int hashCode() {
        return (int) (getReferralId() ^ (getReferralId() >>> 32));
    }
}
