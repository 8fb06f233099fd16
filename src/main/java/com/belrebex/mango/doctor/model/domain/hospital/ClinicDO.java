/*
 * Holds one clinic category of a hospital in public fields, which a Parcel carries in the order
 * id, hid, name, clinicType.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 医院的门诊分类 (clinicType: 0 专家门诊, 1 普通门诊, 2 检查, 3 体检, 4 其他)
 */
public class ClinicDO implements Parcelable {

    public long     id;
    public long     hid;
    public String   name;
    public int      clinicType;

    public ClinicDO() {

    }

    public String getName() {
        return name;
    }

    public int getClinicType() {
        return clinicType;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by id and type, so the same clinic read twice compares equal.
        if (obj == null || !(obj instanceof ClinicDO)) return false;
        ClinicDO other = (ClinicDO) obj;
        // hid and name are not compared, so two objects with the same id and clinicType are equal
        // even if their names differ.
        return id == other.id && clinicType == other.clinicType;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of id together and then adds clinicType, using only the
        // fields that equals compares; for id 5 and clinicType 1 the result is 5 * 31 + 1 = 156.
        return (int) (id ^ (id >>> 32)) * 31 + clinicType;
    }

    public static final Creator<ClinicDO> CREATOR = new Creator<ClinicDO>() {
        @Override
        public ClinicDO createFromParcel(Parcel in) {
            return new ClinicDO(in);
        }

        @Override
        public ClinicDO[] newArray(int size) {
            return new ClinicDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values back in this same order.
        dest.writeLong(this.id);
        dest.writeLong(this.hid);
        dest.writeString(this.name);
        dest.writeInt(this.clinicType);
    }

    protected ClinicDO(Parcel in) {
        this.id = in.readLong();
        this.hid = in.readLong();
        this.name = in.readString();
        this.clinicType = in.readInt();
    }
}
