/*
 * Creator that the framework uses through CREATOR to rebuild OnSelectPatientToView from a parcel
 * and to allocate typed arrays.
 */
package com.belrebex.mango.doctor.view.patient;

import android.os.Parcel;
import android.os.Parcelable;

final class OnSelectPatientToViewCreator implements Parcelable.Creator<OnSelectPatientToView> {


    public OnSelectPatientToView createFromParcel(Parcel source) {
        return new OnSelectPatientToView(source);
    }

    public OnSelectPatientToView[] newArray(int size) {
        return new OnSelectPatientToView[size];
    }
}
