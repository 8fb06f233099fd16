/*
 * Parcelable standard department. A sentinel with id ID_ALL stands for the whole set;
 * createAllDeptDO makes it and isAllItem detects it.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 标准科室
 */
public class NormalDeptDO implements Parcelable {
    /**
     * Reserved id for the all-departments entry. equals and hashCode treat any instance with this
     * id as that entry.
     */
    public static final long ID_ALL = -100L;

    public long    id;
    public String  name;
    public String  img;
    public String  shotpinyin;
    public boolean recom;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof NormalDeptDO)) return false;
        NormalDeptDO ddo = (NormalDeptDO) obj;
        return id == ddo.id;
    }

    /**
     * Folds the 64-bit id into an int so equal ids give equal hashes. For ID_ALL, -100 XOR its
     * upper 32 bits leaves 99 in the low word, so the hash is 99.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, name, recom, shotpinyin, img, which differs from declaration order, and the
     * Parcel constructor must read in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.recom ? (byte) 1 : (byte) 0);
        dest.writeString(this.shotpinyin);
        dest.writeString(this.img);
    }

    public NormalDeptDO() {
    }

    protected NormalDeptDO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.recom = in.readByte() != 0;
        this.shotpinyin = in.readString();
        this.img = in.readString();
    }

    public static final Creator<NormalDeptDO> CREATOR = new Creator<NormalDeptDO>() {
        @Override
        public NormalDeptDO createFromParcel(Parcel source) {
            return new NormalDeptDO(source);
        }

        @Override
        public NormalDeptDO[] newArray(int size) {
            return new NormalDeptDO[size];
        }
    };

    /**
     * Builds the sentinel with a fixed display name and shotpinyin, recom false, and img left
     * null.
     */
    public static NormalDeptDO createAllDeptDO() {
        NormalDeptDO nddo = new NormalDeptDO();
        nddo.id = ID_ALL;
        nddo.name = "全部科室";
        nddo.recom = false;
        nddo.shotpinyin = "sy";
        return nddo;
    }

    /**
     * A null argument returns false instead of throwing.
     */
    public static boolean isAllItem(NormalDeptDO nddo) {
        return (nddo != null) && (nddo.id == ID_ALL);
    }
}
