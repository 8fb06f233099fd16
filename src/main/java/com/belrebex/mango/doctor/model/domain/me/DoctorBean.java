/*
 * Holds a doctor's profile through plain getters and setters, and lets the same object stand for
 * the doctor in chat through two interfaces. The ChatUser methods at the end supply the avatar
 * URL, the shown name, the default avatar and the id text. Unlike CustomerBean, none of them puts
 * in a default for an empty photo key or name.
 */
package com.belrebex.mango.doctor.model.domain.me;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

/**
 * 医生资料
 */
public class DoctorBean implements ChatMsgViewAdapter.ChatUser, IChatUser {

    /** 医生ID */
    private String id;

    /** 姓名 */
    private String name;

    /** 手机号 */
    private String phoneNum;

    /** 头像文件key (type head) */
    private String headPhoto;

    /** 认证状态 */
    private int examineState;

    /** 认证照片文件key (type authentication) */
    private String examinePhoto;

    /** 职称ID */
    private String titleId;

    /** 职称 */
    private String titleName;

    /** 科室ID */
    private String deptId;

    /** 科室 */
    private String deptName;

    /** 医院ID */
    private String organizationId;

    /** 医院, 可能带上级地区, 以逗号分隔 */
    private String organizationName;

    /** 名片号 */
    private String cardNum;

    /** 二维码文件key (type qr) */
    private String codeUrl;

    /** 个人简介 */
    private String intruduction;

    /** 擅长 */
    private String speciality;

    /** 积分 */
    private int integralTotal;

    /**
     * The doctor id is a String here, while PatientUpdateDO holds ids as Long, so a value passed
     * between them has to be converted.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    /**
     * A primitive int starts at 0, so a state that was never set reads as 0.
     */
    public int getExamineState() {
        return examineState;
    }

    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }

    public String getExaminePhoto() {
        return examinePhoto;
    }

    public void setExaminePhoto(String examinePhoto) {
        this.examinePhoto = examinePhoto;
    }

    /**
     * titleId and titleName are set separately, and changing one never updates the other; the same
     * holds for the department and hospital pairs.
     */
    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getIntruduction() {
        return intruduction;
    }

    public void setIntruduction(String intruduction) {
        this.intruduction = intruduction;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    /**
     * Like examineState, this is a primitive int and reads as 0 when unset.
     */
    public int getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }

    @Override
    public String getHeaderUrl() {
        // Passes the head photo key to Servers.buildImgUrl with the type "head" even when the key
        // is null or empty, whereas CustomerBean returns null in that case.
        return Servers.buildImgUrl(headPhoto, "head");
    }

    @Override
    public String getShowName() {
        // Returns the name unchanged, so the shown name can be null.
        return name;
    }

    @Override
    public int getDefaultAvatar() {
        // Same default avatar resource that CustomerBean returns.
        return R.mipmap.ic_head;
    }

    @Override
    public String getIdString() {
        // Concatenation with an empty string turns a null id into the text "null".
        return id + "";
    }
}
