/*
 * Parcelable first-level department of a hospital, identified by id and carrying specialDept,
 * companion and referral flags. HospitalDO parcels lists of it through CREATOR, and equality uses
 * id alone.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;

import com.belrebex.mango.doctor.model.domain.referral.IRefClinic;

/**
 * @desc 一级科室
 */
public final class DeptDO implements IRefClinic{

    public long     id;
    public long     hid;
    public boolean  specialDept;
    public boolean  companion;
    public String   name;
    public boolean  referral;
    public DeptDO(){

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
     * Equal only to another DeptDO with the same id. The name, hid and flags are ignored, and null
     * gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null||!(obj instanceof DeptDO))return false;
        DeptDO ddo=(DeptDO)obj;
        return id==ddo.id;
    }

    public static final Creator<DeptDO> CREATOR = new Creator<DeptDO>() {
        @Override
        public DeptDO createFromParcel(Parcel in) {
            return new DeptDO(in);
        }

        @Override
        public DeptDO[] newArray(int size) {
            return new DeptDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, hid, specialDept, companion, name, referral. The Parcel constructor below reads
     * back in this order, so a field added here must be added there at the same position, or every
     * later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.hid);
        dest.writeByte(this.specialDept ? (byte) 1 : (byte) 0);
        dest.writeByte(this.companion ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.referral ? 1 : 0));
    }

    protected DeptDO(Parcel in) {
        this.id = in.readLong();
        this.hid = in.readLong();
        this.specialDept = in.readByte() != 0;
        this.companion = in.readByte() != 0;
        this.name = in.readString();
        this.referral = in.readByte() != 0;
    }
}
