/*
 * Recreates ReferralRecordBean instances from a Parcel through its protected constructor and
 * provides typed arrays of the requested size for the framework.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

final class ReferralRecordBeanCreator implements Parcelable.Creator<ReferralRecordBean> {
    @Override
    public ReferralRecordBean createFromParcel(Parcel source) {
        return new ReferralRecordBean(source);
    }

    @Override
    public ReferralRecordBean[] newArray(int size) {
        return new ReferralRecordBean[size];
    }
}
