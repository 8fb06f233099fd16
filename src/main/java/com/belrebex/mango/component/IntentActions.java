/*
 * Holds string constants that name screen and notification actions, grouped by home, find, mine,
 * patient info, notification and referral features. invitate and invitateAlt share the value
 * "invitate", so comparing values cannot tell them apart.
 */
package com.belrebex.mango.component;

public interface IntentActions {
    /**
     * 首页action
     */
    String customerService = "customer_service";
    String healthQa = "health_qa";
    String myPatient = "my_patient";
    String checkin = "checkin";


    //find
    String drugInquiry = "drug_inquiry";
    String testValueSearch = "test_value_search";
    String healthPublicity = "health_publicity";

    //mine
    String mingyiguan = "mingyiguan";
    String pointRecord = "point_record";
    String myAccount = "my_account";
    String uploadAvatar = "upload_avatar";

    //patient Info
    String invitate = "invitate";
    String addPatient = "addPatient";

    /**
     * notification Action
     */
    String nfAddPatient = "nf_addPatient";
    String nfCallPatient = "nf_callPatient";
    String nfReferral = "nf_referral";
    String referralMang = "referralMang";
    String wechatService = "wechat_service";
    String referralRecord = "referral_record";


    /**
     * referral
     */
    String referralDetail = "referral_detail";

    /**
     * 邀请页面
     */
    String invitateAlt = "invitate";

    String searchHospital = "search_hospital";

    /**
     * These three use dotted, package-style names, while the other constants are short keys mostly
     * in snake case.
     */
    String patientAddAction = "com.belrebex.mango.doctor.patient.add";
    String patientManageAction = "com.belrebex.mango.doctor.patient.manage";
    String doctorHomeAction = "com.belrebex.mango.doctor.home";
}
