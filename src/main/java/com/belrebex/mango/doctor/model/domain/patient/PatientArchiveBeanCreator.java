/*
 * Rebuilds PatientArchiveBean objects from a Parcel through its Parcel constructor for the CREATOR
 * field, and allocates typed arrays of the requested size.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

final class PatientArchiveBeanCreator implements Parcelable.Creator<PatientArchiveBean> {
    @Override
    public PatientArchiveBean createFromParcel(Parcel source) {
        return new PatientArchiveBean(source);
    }

    @Override
    public PatientArchiveBean[] newArray(int size) {
        return new PatientArchiveBean[size];
    }
}
