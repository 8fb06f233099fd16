/*
 * Serializable carrier for the order screen. It holds a referral type string, the hospital and
 * department, and a sub-bean for an outpatient, checkup or examination referral, plus a specified
 * doctor. The four constants name the type values. Serializing the whole bean works only if every
 * non-null field object is Serializable; Java throws NotSerializableException otherwise.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

import java.io.Serializable;

/**
 * 
 * 生成订单界面数据实体类
 */
public class ReferralBillBean implements Serializable {
    /**		门诊转诊-普通		*/
    public static final String TYPE_OUTPATIENT_NORMAL = "0";
    /**		门诊转诊-专家		*/
    public static final String TYPE_OUTPATIENT_EXPERT = "1";
    /**		检查转诊		*/
    public static final String TYPE_CHECKUP = "2";
    /**		检验转诊		*/
    public static final String TYPE_EXAMINATION = "3";
    /**		转诊医院信息	*/
    private HospitalBean hospitalBean;
    /**		转诊科室信息	*/
    private DepartmentBean departmentBean;
    /**		转诊类型		*/
    private String referral_type;
    /**		普通转诊-专家	*/
    private OutpatientBean outpatientBean;
    /**		检查转诊		*/
    private CheckupBean checkupBean;
    /**		检验转诊		*/
    private ExaminationBean examinationBean;
    /**		指定专家		*/
    private ReferralDoctorBean referralDoctorBean;

    /**
     * The setters are independent, and none of them clears the other sub-beans. Changing the
     * referral type therefore leaves any earlier sub-bean in place.
     */
    public void setCheckupBean(CheckupBean checkupBean) {
        this.checkupBean = checkupBean;
    }

    public void setDepartmentBean(DepartmentBean departmentBean) {
        this.departmentBean = departmentBean;
    }

    public void setExaminationBean(ExaminationBean examinationBean) {
        this.examinationBean = examinationBean;
    }

    public void setHospitalBean(HospitalBean hospitalBean) {
        this.hospitalBean = hospitalBean;
    }

    public void setOutpatientBean(OutpatientBean outpatientBean) {
        this.outpatientBean = outpatientBean;
    }

    public void setReferralDoctorBean(ReferralDoctorBean referralDoctorBean) {
        this.referralDoctorBean = referralDoctorBean;
    }

    /**
     * The value is not checked against the TYPE_ constants, so any string, including null, is
     * accepted.
     */
    public void setReferral_type(String referral_type) {
        this.referral_type = referral_type;
    }

    public String getReferral_type() {
        return referral_type;
    }

    public DepartmentBean getDepartmentBean() {
        return departmentBean;
    }

    public ExaminationBean getExaminationBean() {
        return examinationBean;
    }

    public HospitalBean getHospitalBean() {
        return hospitalBean;
    }

    public OutpatientBean getOutpatientBean() {
        return outpatientBean;
    }

    public ReferralDoctorBean getReferralDoctorBean() {
        return referralDoctorBean;
    }

    public CheckupBean getCheckupBean() {
        return checkupBean;
    }
}
