/*
 * Holds one referral record: patient and hospital names, status, timestamps, refusal reason,
 * description, photo and type descriptions. getDeptList splits the combined type description into
 * separate items. Records compare and hash by their boxed id. The whole record is Parcelable, with
 * the id written as a nullable value.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 转诊记录
 */
public final class ReferralRecordBean implements Parcelable {

    private long createTime;
    private String desc_sug;
    private String doctorId;
    private String hagreeTime;
    private String hid;
    private String hname;
    private String hrefuseReason;
    /**
     * Boxed so it can be null before it is set. getId unboxes it, so getId needs it non-null.
     */
    private Long id;
    private long mirrUserId;
    private String patientsName;
    private String referral_tId;
    private String referral_type;
    private int status;
    private String typeDesc;
    private String typeTotalDesc;
    private String updateTime;
    private String userName;
    private String visitTime;
    private String orderId;
    private String photo;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDesc_sug() {
        return desc_sug;
    }

    public void setDesc_sug(String desc_sug) {
        this.desc_sug = desc_sug;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getHagreeTime() {
        return hagreeTime;
    }

    public void setHagreeTime(String hagreeTime) {
        this.hagreeTime = hagreeTime;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getHrefuseReason() {
        return hrefuseReason;
    }

    public void setHrefuseReason(String hrefuseReason) {
        this.hrefuseReason = hrefuseReason;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes a primitive, so after this call the id is never null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPatientsName() {
        return patientsName;
    }

    public void setPatientsName(String patientsName) {
        this.patientsName = patientsName;
    }

    public String getReferral_tId() {
        return referral_tId;
    }

    public void setReferral_tId(String referral_tId) {
        this.referral_tId = referral_tId;
    }

    public String getReferral_type() {
        return referral_type;
    }

    public void setReferral_type(String referral_type) {
        this.referral_type = referral_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * The referral items one per entry, taken from typeTotalDesc, whose entries are separated by
     * "；" (or ";"). Null when typeTotalDesc is empty.
     */
    public List<String> getDeptList() {
        // Null or whitespace-only input gives null rather than an empty list, so callers must
        // check for null.
        if (typeTotalDesc == null || typeTotalDesc.trim().length() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // Splits on the full-width or ASCII semicolon, trims each piece and drops blank ones; for
        // example "A； B;;C" gives [A, B, C].
        for (String item : typeTotalDesc.split("[；;]")) {
            if (item.trim().length() > 0) {
                list.add(item.trim());
            }
        }
        return list;
    }

    public String getTypeTotalDesc() {
        return typeTotalDesc;
    }

    /**
     * getDeptList reads this value on every call, so a new value here changes its next result.
     */
    public void setTypeTotalDesc(String typeTotalDesc) {
        this.typeTotalDesc = typeTotalDesc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    /**
     * Leaves id null until setId is called, so equals and hashCode need setId first.
     */
    public ReferralRecordBean() {
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the exact class matches and the ids are equal as Long values; all other
        // fields are ignored.
        return o != null && o.getClass() == ReferralRecordBean.class && id.equals(((ReferralRecordBean) o).getId());
    }

    @Override
    public int hashCode() {
        // Hashes by id only, matching equals. This record's id must be non-null.
        return id.hashCode();
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order. visitTime comes before userName here, unlike the declaration order, and both
        // sides must stay in step.
        dest.writeLong(this.createTime);
        dest.writeString(this.desc_sug);
        dest.writeString(this.doctorId);
        dest.writeString(this.hagreeTime);
        dest.writeString(this.hid);
        dest.writeString(this.hname);
        dest.writeString(this.hrefuseReason);
        // writeValue is used so a null id survives the round trip; writeLong would unbox it and
        // fail on null.
        dest.writeValue(this.id);
        dest.writeLong(this.mirrUserId);
        dest.writeString(this.patientsName);
        dest.writeString(this.referral_tId);
        dest.writeString(this.referral_type);
        dest.writeInt(this.status);
        dest.writeString(this.typeDesc);
        dest.writeString(this.updateTime);
        dest.writeString(this.visitTime);
        dest.writeString(this.userName);
        dest.writeString(this.orderId);
        dest.writeString(this.typeTotalDesc);
        dest.writeString(this.photo);
    }

    /**
     * Each read consumes the next slot, so one missing or reordered read shifts every later field.
     */
    protected ReferralRecordBean(Parcel in) {
        this.createTime = in.readLong();
        this.desc_sug = in.readString();
        this.doctorId = in.readString();
        this.hagreeTime = in.readString();
        this.hid = in.readString();
        this.hname = in.readString();
        this.hrefuseReason = in.readString();
        // Reads back the value written by writeValue, giving null when the id was null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.mirrUserId = in.readLong();
        this.patientsName = in.readString();
        this.referral_tId = in.readString();
        this.referral_type = in.readString();
        this.status = in.readInt();
        this.typeDesc = in.readString();
        this.updateTime = in.readString();
        this.visitTime = in.readString();
        this.userName = in.readString();
        this.orderId = in.readString();
        this.typeTotalDesc = in.readString();
        this.photo = in.readString();
    }

    /**
     * The framework looks up this static field by name when unparceling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ReferralRecordBean> CREATOR = new ReferralRecordBeanCreator();

    // endregion Parcelable
}
