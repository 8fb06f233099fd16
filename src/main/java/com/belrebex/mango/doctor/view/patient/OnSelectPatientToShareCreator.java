/*
 * Creator that rebuilds OnSelectPatientToShare, including its ShareDO, from a parcel and allocates
 * typed arrays on request.
 */
package com.belrebex.mango.doctor.view.patient;

import android.os.Parcel;
import android.os.Parcelable;

final class OnSelectPatientToShareCreator implements Parcelable.Creator<OnSelectPatientToShare> {


    public OnSelectPatientToShare createFromParcel(Parcel source) {
        return new OnSelectPatientToShare(source);
    }

    public OnSelectPatientToShare[] newArray(int size) {
        return new OnSelectPatientToShare[size];
    }
}
