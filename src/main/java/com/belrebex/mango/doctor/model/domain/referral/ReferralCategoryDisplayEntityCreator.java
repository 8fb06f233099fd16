/*
 * Supplies CREATOR for ReferralCategoryDisplayEntity: it reads an entity back through the
 * type-aware Parcel constructor and allocates arrays of the requested size.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

final class ReferralCategoryDisplayEntityCreator implements Parcelable.Creator<ReferralCategoryDisplayEntity> {
    @Override
    public ReferralCategoryDisplayEntity createFromParcel(Parcel source) {
        return new ReferralCategoryDisplayEntity(source);
    }

    @Override
    public ReferralCategoryDisplayEntity[] newArray(int size) {
        return new ReferralCategoryDisplayEntity[size];
    }
}
