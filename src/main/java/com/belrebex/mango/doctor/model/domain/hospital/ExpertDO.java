/*
 * Parcelable expert record for a hospital, exposed through IRefDoctor's getId and getName. It
 * carries profile text, a bookable flag and a famousDoctor flag, and equality depends on id alone.
 * CREATOR rebuilds an instance from a Parcel by calling the protected constructor, which reads
 * fields in the same order writeToParcel writes them.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.model.domain.referral.IRefDoctor;

/**
 * @desc 医院大专家、名医实体对象
 */
public final class ExpertDO implements Parcelable, IRefDoctor {

    public long     id;
    public String   name;
    public String   img;        //头像url
    public String   jobTitle;
    public String   deptName;   //科室名称
    public long     hid;        //医院id
    public String   desc0;      //擅长
    public boolean  bookable;   //是否可预约
    public String   clinicTime;
    public boolean  famousDoctor;
    public String   expert;
    public ExpertDO(){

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
     * Matches any ExpertDO with the same id, so two records for one id with different names
     * compare equal. Null and other types give false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null||!(obj instanceof ExpertDO))return false;
        ExpertDO edo=(ExpertDO)obj;
        return id==edo.id;
    }

    public static final Creator<ExpertDO> CREATOR = new Creator<ExpertDO>() {
        @Override
        public ExpertDO createFromParcel(Parcel in) {
            return new ExpertDO(in);
        }

        @Override
        public ExpertDO[] newArray(int size) {
            return new ExpertDO[size];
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
        dest.writeString(this.img);
        dest.writeString(this.jobTitle);
        dest.writeString(this.deptName);
        dest.writeLong(this.hid);
        dest.writeString(this.desc0);
        // The two boolean flags are stored as single bytes between string fields. Reading them
        // back with any other width would shift every field after them.
        dest.writeByte(this.bookable ? (byte) 1 : (byte) 0);
        dest.writeString(this.clinicTime);
        dest.writeByte((byte) (this.famousDoctor ? 1 : 0));
        dest.writeString(this.expert);
    }

    protected ExpertDO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.img = in.readString();
        this.jobTitle = in.readString();
        this.deptName = in.readString();
        this.hid = in.readLong();
        this.desc0 = in.readString();
        this.bookable = in.readByte() != 0;
        this.clinicTime = in.readString();
        this.famousDoctor = in.readByte() != 0;
        this.expert = in.readString();
    }
}
