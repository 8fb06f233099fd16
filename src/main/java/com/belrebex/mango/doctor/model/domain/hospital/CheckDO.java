/*
 * Parcelable check item tied to a hospital by hid, with companion and referral flags. Equality
 * compares id only, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;

import com.belrebex.mango.doctor.model.domain.referral.IRefClinic;

public final class CheckDO implements IRefClinic{

    public long     id;
    public long     hid;
    public boolean  companion;
    public String   name;
    public boolean  referral;

    public CheckDO(){

    }
    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Two checks are equal when their ids match, whatever their names or flags. Null or any other
     * type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null||!(obj instanceof CheckDO))return false;
        CheckDO cdo=(CheckDO)obj;
        return id==cdo.id;
    }

    public static final Creator<CheckDO> CREATOR = new Creator<CheckDO>() {
        @Override
        public CheckDO createFromParcel(Parcel in) {
            return new CheckDO(in);
        }

        @Override
        public CheckDO[] newArray(int size) {
            return new CheckDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.hid);
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.companion ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.referral ? 1 : 0));
    }

    /**
     * Reads id, hid, companion, name, referral, in the order writeToParcel wrote them.
     */
    protected CheckDO(Parcel in) {
        this.id = in.readLong();
        this.hid = in.readLong();
        this.companion = in.readByte() != 0;
        this.name = in.readString();
        this.referral = in.readByte() != 0;
    }
}
