package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转诊医院的门诊号 (专家号或普通号). getTitle, getImgPath and getReferralId expose name, img and id.
 */
public class OutpatientBean implements Parcelable, IRefCategoryItem, ReferralCategoryDisplayEntity.ReferralCategoryItem {
    //是否推荐
    public static final int RECOM = 1;
    public static final int UNRECOM = 0;

    private long id;

    /** 所属门诊ID */
    private long clinicId;

    /** 0 专家门诊, 1 普通门诊 */
    private int clinicType;

    /** 名称 */
    private String name;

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

    public OutpatientBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeLong(this.clinicId);
        dest.writeInt(this.clinicType);
        dest.writeString(this.name);
        dest.writeInt(this.recom);
        dest.writeString(this.img);
    }

    protected OutpatientBean(Parcel in) {
        this.id = in.readLong();
        this.clinicId = in.readLong();
        this.clinicType = in.readInt();
        this.name = in.readString();
        this.recom = in.readInt();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<OutpatientBean> CREATOR = new Parcelable.Creator<OutpatientBean>() {
        @Override
        public OutpatientBean createFromParcel(Parcel source) {
            return new OutpatientBean(source);
        }

        @Override
        public OutpatientBean[] newArray(int size) {
            return new OutpatientBean[size];
        }
    };

    //endregion Parcelable

    @Override
    public boolean equals(Object o) {
        // Equality is by id only, as for DepartmentBean.
        return o != null && o.getClass() == OutpatientBean.class && ((OutpatientBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
