/*
 * Holds one checkup item of a referral hospital, filled through setters or rebuilt from a Parcel.
 * The Parcelable part writes and reads the eight fields in one fixed order, and the subclass
 * ExaminationBean reuses that order through super(in). isRecommend turns the int recom into a
 * boolean by comparing it with RECOM. equals and hashCode look only at id, so two beans with the
 * same id but different names or prices count as one key in a HashSet or HashMap.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转诊医院的检查项目. getTitle, getImgPath and getReferralId expose name, img and id.
 */
public class CheckupBean implements Parcelable, IRefCategoryItem, ReferralCategoryDisplayEntity.ReferralCategoryItem {
    //是否推荐
    public static final int RECOM = 1;
    /**
     * isRecommend tests only for RECOM, so recom set to UNRECOM or to any other number, such as 2,
     * reads as not recommended.
     */
    public static final int UNRECOM = 0;

    /**
     * A primitive long, so a bean that never had setId called holds 0, and all such beans are
     * equal to each other.
     */
    private long id;

    /** 医院ID */
    private long hid;

    /** 名称 */
    private String name;

    /** 价格(元) */
    private String price;

    /** 简介 */
    private String desc0;

    /** 详细说明 */
    private String desc1;

    /** 是否推荐 */
    private int recom;

    /** 图片 */
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHid() {
        return hid;
    }

    public void setHid(long hid) {
        this.hid = hid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc0() {
        return desc0;
    }

    public void setDesc0(String desc0) {
        this.desc0 = desc0;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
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
        // A new bean's recom defaults to 0, so it gives false until recom is set to 1.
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

    public CheckupBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only special content the flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeLong(this.hid);
        // writeString accepts null, so a missing name, price, description or image comes back as
        // null after the round trip.
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.desc0);
        dest.writeString(this.desc1);
        dest.writeInt(this.recom);
        dest.writeString(this.img);
    }

    /**
     * Protected so that subclasses can rebuild through super(in). The reads must follow
     * writeToParcel's order (long, long, four strings, int, string), or every later field receives
     * shifted data.
     */
    protected CheckupBean(Parcel in) {
        this.id = in.readLong();
        this.hid = in.readLong();
        this.name = in.readString();
        this.price = in.readString();
        this.desc0 = in.readString();
        this.desc1 = in.readString();
        this.recom = in.readInt();
        this.img = in.readString();
    }

    /**
     * The platform uses CREATOR to rebuild beans from a Parcel. ExaminationBean declares its own
     * CREATOR so its items come back as ExaminationBean rather than as this class.
     */
    public static final Parcelable.Creator<CheckupBean> CREATOR = new Parcelable.Creator<CheckupBean>() {
        @Override
        public CheckupBean createFromParcel(Parcel source) {
            return new CheckupBean(source);
        }

        @Override
        public CheckupBean[] newArray(int size) {
            // Returns an array of the given size holding only nulls, which the caller fills.
            return new CheckupBean[size];
        }
    };

    //endregion Parcelable

    @Override
    public boolean equals(Object o) {
        // Equality is by id only, as for DepartmentBean.
        return o != null && o.getClass() == getClass() && ((CheckupBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves. For example, id
        // 4294967297 (2^32 + 1) gives 2^32 after the XOR, and the int cast makes that 0.
        return (int) (id ^ (id >>> 32));
    }
}
