/*
 * Special service entry, both Parcelable and Serializable, with an optional nested ColorDO.
 * HospitalDO parcels lists of it.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SpecServiceDO implements Parcelable, Serializable {

    public long     id;
    public String   name;
    public String   desc;
    public ColorDO  color;
    public String   imgUrl;

    public SpecServiceDO(){

    }

    public static final Creator<SpecServiceDO> CREATOR = new Creator<SpecServiceDO>() {
        @Override
        public SpecServiceDO createFromParcel(Parcel in) {
            return new SpecServiceDO(in);
        }

        @Override
        public SpecServiceDO[] newArray(int size) {
            return new SpecServiceDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        // writeParcelable records the ColorDO's class name before its data, so readParcelable can
        // recreate it. A null color is written as a marker and read back as null.
        dest.writeParcelable(this.color, 0);
        dest.writeString(this.imgUrl);
    }

    protected SpecServiceDO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.desc = in.readString();
        // ColorDO's class loader is passed so the recorded class can be found when unparceling.
        this.color = (ColorDO) in.readParcelable(ColorDO.class.getClassLoader());
        this.imgUrl = in.readString();
    }
}
