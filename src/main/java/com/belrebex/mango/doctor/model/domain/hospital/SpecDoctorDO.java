/*
 * Parcelable doctor summary held in HospitalDO.specDoctList, with id, name, img, jobTitle,
 * deptName and description. It has no equals override, so list lookups compare by reference.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 大专家、名医
 */
public final class SpecDoctorDO implements Parcelable {

    public long     id;
    public String   name;
    public String   img;    //头像url
    public String   jobTitle;
    public String   deptName;

    public String   description;

    public SpecDoctorDO(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All six fields go out in declaration order, and the protected constructor reads them back
     * the same way. CREATOR calls that constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.jobTitle);
        dest.writeString(this.deptName);
        dest.writeString(this.description);
    }

    /**
     * A null string written by writeString comes back as null from readString, so unset text
     * fields stay null after parceling.
     */
    protected SpecDoctorDO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.img = in.readString();
        this.jobTitle = in.readString();
        this.deptName = in.readString();
        this.description = in.readString();
    }
    public static final Creator<SpecDoctorDO> CREATOR = new Creator<SpecDoctorDO>() {
        @Override
        public SpecDoctorDO createFromParcel(Parcel in) {
            return new SpecDoctorDO(in);
        }

        @Override
        public SpecDoctorDO[] newArray(int size) {
            return new SpecDoctorDO[size];
        }
    };
}
