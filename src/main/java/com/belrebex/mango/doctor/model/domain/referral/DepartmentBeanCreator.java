/*
 * Builds DepartmentBean instances from a Parcel via its protected constructor and allocates typed
 * arrays, as the Parcelable framework requires of CREATOR.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

final class DepartmentBeanCreator implements Parcelable.Creator<DepartmentBean> {
    @Override
    public DepartmentBean createFromParcel(Parcel source) {
        return new DepartmentBean(source);
    }

    @Override
    public DepartmentBean[] newArray(int size) {
        return new DepartmentBean[size];
    }
}
