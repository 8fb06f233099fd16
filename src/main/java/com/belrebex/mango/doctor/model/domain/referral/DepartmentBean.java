/*
 * Models a department that can be listed and picked as a referral choice, exposing its name,
 * image, id and recommendation flag through the ReferralCategoryItem getters. It is Parcelable so
 * it can travel inside a ReferralCategoryDisplayEntity. Two instances are equal when they are of
 * the same class and have the same id.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentBean implements Parcelable, IRefCategoryItem, ReferralCategoryDisplayEntity.ReferralCategoryItem {
    //是否推荐
    public static final int RECOM = 1;
    /**
     * Values of recom. isRecommend is true only when recom equals RECOM, so any other number
     * counts as not recommended.
     */
    public static final int UNRECOM = 0;

    private long id;
    private long clinicId;
    private int clinicType;
    private String name;
    private int recom;
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getClinicId() {
        return clinicId;
    }

    public void setClinicId(long clinicId) {
        this.clinicId = clinicId;
    }

    public int getClinicType() {
        return clinicType;
    }

    public void setClinicType(int clinicType) {
        this.clinicType = clinicType;
    }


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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    //region ReferralCategoryItem

    @Override
    public String getTitle() {
       return name;
    }

    @Override
    public boolean isRecommend() {
        return recom == RECOM;
    }

    @Override
    public String getImgPath() {
        return img;
    }

    @Override
    public long getReferralId() {
        return id;
    }

    //endregion ReferralCategoryItem

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads the same six fields back by
        // position. Adding a field means adding it at the same spot in both.
        dest.writeLong(this.id);
        dest.writeLong(this.clinicId);
        dest.writeInt(this.clinicType);
        dest.writeString(this.name);
        dest.writeInt(this.recom);
        dest.writeString(this.img);
    }

    public DepartmentBean() {
    }

    protected DepartmentBean(Parcel in) {
        this.id = in.readLong();
        this.clinicId = in.readLong();
        this.clinicType = in.readInt();
        this.name = in.readString();
        this.recom = in.readInt();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<DepartmentBean> CREATOR = new DepartmentBeanCreator();

    //endregion Parcelable


    @Override
    public boolean equals(Object o) {
        // Compares by id alone, so two departments with different names but the same id are equal.
        return o != null && o.getClass() == getClass() && ((DepartmentBean) o).id == id;
    }
}
