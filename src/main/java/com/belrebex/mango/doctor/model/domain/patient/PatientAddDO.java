/*
 * Carries the fields sent to add a patient: name, phone, sex, due date and group names.
 * information is a Gson JsonObject keyed by the kind of group, so its lists are built as JSON
 * rather than as Java collections.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import com.google.gson.JsonObject;

/**
 * 新增患者的请求; information 为各分组名称, 如 {"1":["高血压"],"2":[],"3":[]}
 */
public class PatientAddDO {

    /** 姓名 */
    private String realName;

    /** 手机号 */
    private String phoneNumber;

    /** 性别, "男" 或 "女" */
    private String sex;

    /** 预产期, epoch milliseconds, -1 表示无 */
    private long maternal;

    /** 疾病(1)、区域(2)、人群(3)分组的名称 */
    private JsonObject information;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * A primitive long, so a due date that is never set reads as 0, not -1; the -1 meaning no date
     * has to be set explicitly.
     */
    public long getMaternal() {
        return maternal;
    }

    public void setMaternal(long maternal) {
        this.maternal = maternal;
    }

    public JsonObject getInformation() {
        return information;
    }

    public void setInformation(JsonObject information) {
        this.information = information;
    }
}
