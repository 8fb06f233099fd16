/*
 * Recreates ReferralDoctorBean objects from a Parcel, as readList does when restoring an expert
 * entity's doctors, and allocates typed arrays for the framework.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

final class ReferralDoctorBeanCreator implements Parcelable.Creator<ReferralDoctorBean> {
    @Override
    public ReferralDoctorBean createFromParcel(Parcel source) {
        return new ReferralDoctorBean(source);
    }

    @Override
    public ReferralDoctorBean[] newArray(int size) {
        return new ReferralDoctorBean[size];
    }
}
