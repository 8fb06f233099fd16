/*
 * Holds one patient archive record and makes it Parcelable. It stores ids, record type, name, note
 * and append time, plus photo and voice entries kept as comma-separated strings. The count methods
 * derive attachment numbers by splitting those strings, and isReferralRecord reads the referral
 * id. writeToParcel and the Parcel constructor, used through PatientArchiveBeanCreator, share one
 * fixed field order.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PatientArchiveBean implements Parcelable {
    private long id;
    private long doctorId;
    private long mirrUserId;
    /**
     * 0-图文
     * 1-音频
     * 2-图文+音频
     */
    private int recordType;
    /**
     * photoList and voiceList are comma-separated strings. getPicCount and getVoiceCount count
     * their entries by splitting on commas.
     */
    private String photoList;
    private String voiceList;
    private String recordName;
    private String recordNote;
    private long appendTime;
    /**
     * 0-本地病历, 大于0-转诊病历
     */
    private long referralRecordId;

    public long getAppendTime() {
        return appendTime;
    }

    public void setAppendTime(long appendTime) {
        this.appendTime = appendTime;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordNote() {
        return recordNote;
    }

    public void setRecordNote(String recordNote) {
        this.recordNote = recordNote;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(String voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * Sum of the two split counts. For example, photoList "a,b" and voiceList "c" give 2 + 1 = 3.
     */
    public int getAttachNum() {
        return getPicCount() + getVoiceCount();
    }

    public int getPicCount() {
        int picCount = 0;
        if (!TextUtils.isEmpty(photoList)) {
            // A null or empty string counts 0. String.split drops trailing empty strings, so
            // "a,b," counts 2, while "a,,b" keeps the inner empty entry and counts 3.
            // getVoiceCount counts the same way.
            picCount += photoList.split(",").length;
        }
        return picCount;
    }

    public int getVoiceCount() {
        int voiceCount = 0;
        if (!TextUtils.isEmpty(voiceList)) {
            voiceCount += voiceList.split(",").length;
        }
        return voiceCount;
    }

    public long getReferralRecordId() {
        return referralRecordId;
    }

    public void setReferralRecordId(long referralRecordId) {
        this.referralRecordId = referralRecordId;
    }

    public boolean isReferralRecord() {
        // The default 0 marks a local record and any positive id marks a referral record. A
        // negative value also reads as local here.
        return referralRecordId > 0;
    }

    public PatientArchiveBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, with note before name and appendTime before the two lists, must match the
        // Parcel constructor exactly. A change on one side has to be made on the other.
        dest.writeLong(this.id);
        dest.writeLong(this.doctorId);
        dest.writeLong(this.mirrUserId);
        dest.writeInt(this.recordType);
        dest.writeString(this.recordNote);
        dest.writeString(this.recordName);
        dest.writeLong(this.appendTime);
        dest.writeString(this.photoList);
        dest.writeString(this.voiceList);
        dest.writeLong(this.referralRecordId);
    }

    public static final Parcelable.Creator<PatientArchiveBean> CREATOR = new PatientArchiveBeanCreator();

    /**
     * Protected, but still reachable from PatientArchiveBeanCreator because both are in the same
     * package.
     */
    protected PatientArchiveBean(Parcel in) {
        this.id = in.readLong();
        this.doctorId = in.readLong();
        this.mirrUserId = in.readLong();
        this.recordType = in.readInt();
        this.recordNote = in.readString();
        this.recordName = in.readString();
        this.appendTime = in.readLong();
        this.photoList = in.readString();
        this.voiceList = in.readString();
        this.referralRecordId = in.readLong();
    }
}
