/*
 * Carries a patient id, text content and lists of photo and voice strings, and moves them across
 * Android Parcels. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: long, string, then two string lists. CREATOR rebuilds instances through that constructor.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArchiveInputDO implements Parcelable {

    public long patientId;
    public String content;

    public List<String> photoList;

    public List<String> voiceList;

    public ArchiveInputDO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.patientId);
        dest.writeString(this.content);
        dest.writeStringList(this.photoList);
        dest.writeStringList(this.voiceList);
    }

    protected ArchiveInputDO(Parcel in) {
        this.patientId = in.readLong();
        this.content = in.readString();
        // createStringArrayList restores what writeStringList wrote, including null where a list
        // was null.
        this.photoList = in.createStringArrayList();
        this.voiceList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ArchiveInputDO> CREATOR = new Parcelable.Creator<ArchiveInputDO>() {
        @Override
        public ArchiveInputDO createFromParcel(Parcel source) {
            return new ArchiveInputDO(source);
        }

        @Override
        public ArchiveInputDO[] newArray(int size) {
            return new ArchiveInputDO[size];
        }
    };
}
