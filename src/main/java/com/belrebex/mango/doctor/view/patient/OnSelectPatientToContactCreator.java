/*
 * Parcelable.Creator for OnSelectPatientToContact that delegates to its protected Parcel
 * constructor and allocates sized arrays when the framework asks.
 */
package com.belrebex.mango.doctor.view.patient;

import android.os.Parcel;
import android.os.Parcelable;

final class OnSelectPatientToContactCreator implements Parcelable.Creator<OnSelectPatientToContact> {


    public OnSelectPatientToContact createFromParcel(Parcel source) {
        return new OnSelectPatientToContact(source);
    }

    public OnSelectPatientToContact[] newArray(int size) {
        return new OnSelectPatientToContact[size];
    }
}
