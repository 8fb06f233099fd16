/*
 * Rebuilds OnSelectPatientToCall from a parcel through its protected constructor and allocates
 * typed arrays for the framework.
 */
package com.belrebex.mango.doctor.view.patient;

import android.os.Parcel;
import android.os.Parcelable;

final class OnSelectPatientToCallCreator implements Parcelable.Creator<OnSelectPatientToCall> {


    public OnSelectPatientToCall createFromParcel(Parcel source) {
        return new OnSelectPatientToCall(source);
    }

    public OnSelectPatientToCall[] newArray(int size) {
        return new OnSelectPatientToCall[size];
    }
}
