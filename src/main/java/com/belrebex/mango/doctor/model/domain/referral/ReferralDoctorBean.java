/*
 * Models a doctor who can be attached to an expert outpatient referral, with department id,
 * profile text, clinic time and a recommendation flag. It is Parcelable so it can travel in the
 * attached list of ReferralCategoryDisplayEntity. Equality is by exact class and id only.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReferralDoctorBean implements Parcelable {

    /**
     * Same encoding as the recommendation constants in DepartmentBean.
     */
    public final static int RECOM = 1;
    public final static int UNRECOM = 0;

    private long id;
    private long deptID;
    private String img;
    private String name;
    private int recom;// 是否推荐，1 为推荐
    private String jobTitle;
    private String expert;
    private String desc0;
    private String clinicTime;


    /**
     * ReferralCommitDO uses this as the referral id of each submitted entry for this doctor.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeptID() {
        return deptID;
    }

    public void setDeptID(long deptID) {
        this.deptID = deptID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * ReferralCategoryDisplayEntity.getRefContent uses this to build its comma-joined doctor list.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecom() {
        return recom;
    }

    public void setRecom(int recom) {
        this.recom = recom;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getDesc0() {
        return desc0;
    }

    public void setDesc0(String desc0) {
        this.desc0 = desc0;
    }

    public String getClinicTime() {
        return clinicTime;
    }

    public void setClinicTime(String clinicTime) {
        this.clinicTime = clinicTime;
    }

    public ReferralDoctorBean() {
    }

    @Override
    public boolean equals(Object o) {

        // Two doctors with the same id are equal whatever their other fields, so a lookup by
        // equals finds a doctor by id alone.
        return o != null && o.getClass() == ReferralDoctorBean.class && getId() == ((ReferralDoctorBean)o).getId();
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine fields are written in a fixed order that the Parcel constructor reads back in the
        // same order, so any change must be made in both places.
        dest.writeLong(this.id);
        dest.writeLong(this.deptID);
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeInt(this.recom);
        dest.writeString(this.jobTitle);
        dest.writeString(this.expert);
        dest.writeString(this.desc0);
        dest.writeString(this.clinicTime);
    }

    protected ReferralDoctorBean(Parcel in) {
        this.id = in.readLong();
        this.deptID = in.readLong();
        this.img = in.readString();
        this.name = in.readString();
        this.recom = in.readInt();
        this.jobTitle = in.readString();
        this.expert = in.readString();
        this.desc0 = in.readString();
        this.clinicTime = in.readString();
    }

    public static final Parcelable.Creator<ReferralDoctorBean> CREATOR = new ReferralDoctorBeanCreator();
    //endregion Parcelable
}
