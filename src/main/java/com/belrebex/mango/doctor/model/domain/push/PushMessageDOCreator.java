/*
 * Rebuilds PushMessageDO instances from a Parcel through its protected Parcel constructor and
 * makes typed arrays for the Parcelable framework.
 */
package com.belrebex.mango.doctor.model.domain.push;

import android.os.Parcel;
import android.os.Parcelable;

final class PushMessageDOCreator implements Parcelable.Creator<PushMessageDO> {
    @Override
    public PushMessageDO createFromParcel(Parcel source) {
        return new PushMessageDO(source);
    }

    @Override
    public PushMessageDO[] newArray(int size) {
        return new PushMessageDO[size];
    }
}
