/*
 * Carries the fields sent to change a patient's record, tying together the patient, the linked
 * user and the doctor. Every numeric field is a boxed Long and every other field is a String, so
 * any field left unset stays null rather than 0.
 */
package com.belrebex.mango.doctor.model.domain.patient;

/**
 * 修改患者资料的请求
 */
public class PatientUpdateDO {

    /** 关联的微信端用户ID */
    private Long userId;

    /** 患者ID */
    private Long mirrUserId;

    /** 医生ID */
    private Long doctorId;

    /** 姓名 */
    private String realName;

    /** 性别, "男" 或 "女" */
    private String sex;

    /** 手机号 */
    private String phoneNum;

    /** 身份证号 */
    private String idCardNum;

    /** 备注 */
    private String note;

    /** 预产期, epoch milliseconds */
    private Long maternal;

    /** 所在分组ID, 以逗号分隔, 如 "3,7" */
    private String groupId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(Long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * A boxed Long, so unlike the primitive field in PatientAddDO it can hold null.
     */
    public Long getMaternal() {
        return maternal;
    }

    public void setMaternal(Long maternal) {
        this.maternal = maternal;
    }

    /**
     * Kept as one string, so adding a group means appending a comma and the new id, as "3"
     * becoming "3,7"; nothing here checks for duplicates or spaces.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
