/*
 * Carries one patient record as plain string fields, covering owner ids, type, name, note, append
 * time and the photo and voice attachments, with a getter and setter for each and no other logic.
 */
package com.callalix.yimidoctor.patientManager.bean;

import java.io.Serializable;

/**
 * Serializable so a whole record can travel through an Intent or Bundle; every field is a String,
 * so no custom serialization is needed.
 */
public class RecordBean implements Serializable {

    private String id;

    private String doctorId;

    private String mirrUserId;

    private String recordType;

    private String recordNote;

    private String recordName;

    private String appendTime;

    /**
     * Photo and voice entries are each kept as one string; this class never splits or checks them,
     * so their format is left to the callers.
     */
    private String photoList;
    
    private String voiceList;

    public void setVoiceList(String voiceList) {
		this.voiceList = voiceList;
	}
    public String getVoiceList() {
		return voiceList;
	}
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(String mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getRecordNote() {
        return recordNote;
    }

    public void setRecordNote(String recordNote) {
        this.recordNote = recordNote;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getAppendTime() {
        return appendTime;
    }

    public void setAppendTime(String appendTime) {
        this.appendTime = appendTime;
    }

    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }
}
