/*
 * Declares the backend endpoints the app calls as shared Api constants, each fixing the HTTP
 * method, the path and the type the reply is parsed into. A path's shape decides how callers pass
 * arguments. A bare path takes no arguments, or a body through the map overloads. A path ending in
 * "=" gets one argument appended. A path with format placeholders needs all its values in one
 * varargs call. Generic reply types are captured with Gson TypeToken subclasses, since a class
 * literal cannot carry type arguments. Api adds the server host on each call.
 */
package com.belrebex.mango.component.http;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belrebex.mango.component.domain.Page;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.LoginDO;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.model.domain.account.RegisteredDO;
import com.belrebex.mango.doctor.model.domain.chat.ChatImgResponseDomain;
import com.belrebex.mango.doctor.model.domain.chat.ChatResponseDomain;
import com.belrebex.mango.doctor.model.domain.chat.CustomerBean;
import com.belrebex.mango.doctor.model.domain.chat.GetSMSMsgRecordDO;
import com.belrebex.mango.doctor.model.domain.chat.SendSMSDO;
import com.belrebex.mango.doctor.model.domain.client.VersionUpgradeInfo;
import com.belrebex.mango.doctor.model.domain.find.HealthCategoryBean;
import com.belrebex.mango.doctor.model.domain.find.HealthTitleBean;
import com.belrebex.mango.doctor.model.domain.find.GetGZHListDO;
import com.belrebex.mango.doctor.model.domain.me.CodeImageBean;
import com.belrebex.mango.doctor.model.domain.hospital.CheckDO;
import com.belrebex.mango.doctor.model.domain.hospital.DeptDO;
import com.belrebex.mango.doctor.model.domain.hospital.ExpertDO;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalListDO;
import com.belrebex.mango.doctor.model.domain.hospital.NormalDeptDO;
import com.belrebex.mango.doctor.model.domain.hospital.SpecDoctorDO;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.domain.me.InviteDO;
import com.belrebex.mango.doctor.model.domain.me.MyTaskDO;
import com.belrebex.mango.doctor.model.domain.me.RedFlagDO;
import com.belrebex.mango.doctor.model.domain.me.RemindSetting;
import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserBean;
import com.belrebex.mango.doctor.model.domain.me.SignDO;
import com.belrebex.mango.doctor.model.domain.me.SignInfoDO;
import com.belrebex.mango.doctor.model.domain.patient.Call404PhoneDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddResultDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveListDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendRecordBean;
import com.belrebex.mango.doctor.model.domain.patient.PatientUserDO;
import com.belrebex.mango.doctor.model.domain.referral.CheckupBean;
import com.belrebex.mango.doctor.model.domain.referral.DepartmentBean;
import com.belrebex.mango.doctor.model.domain.referral.ExaminationBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryLabelBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralHospitalServerDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDO;
import com.belrebex.mango.doctor.model.domain.referral.SelectDateEntity;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.FindEntity;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;
import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface fields are implicitly public static final, so each constant is built once when the
 * interface is initialised and shared by all callers.
 */
public interface Apis {





    /*日志服务模块*/
    Api WRITE_APP_EXCEPTION_LOG = Api.post("/medical/other/writeAppExceptionLog",String.class);



    /*帐号服务模块*/
    Api LOGIN = Api.post("/medical/doctors/login", LoginDO.class);
    /**
     * Replies are parsed into the same LoginDO type as LOGIN.
     */
    Api CREATE_DOCTOR = Api.post("/medical/doctors", LoginDO.class);
    /**
     * The phone number is the single argument appended after "phoneNum=".
     */
    Api IS_REGISTERED = Api.get("/medical/vericodes/isRegister?phoneNum=",RegisteredDO.class);
    /**
     * The reply is parsed as a plain String.
     */
    Api GET_VERIFY_CODE= Api.get("/medical/vericodes?phoneNum=",String.class);
    /**
     * A bare path, so the verification data travels in the body, e.g. through execute(Map).
     */
    Api SUBMIT_VERIFY_CODE= Api.post("/medical/vericodes",String.class);
    Api UPDATE_PASSWORD_BY_CODE= Api.post("/medical/vericodes/updatePassword",String.class);
    Api UPDATE_DOCTOR_PASSWORD= Api.post("/medical/doctors/updateDoctorPassword",String.class);
    /**
     * Although a POST, the invitation code is appended to the query string as the single argument.
     */
    Api VERIFY_INVITING= Api.post("/medical/vericodes/verifyInviting?inviting=",RegisteredDO.class);
    /**
     * A bare path taking no URL arguments.
     */
    Api BIND_INVITING_CODE= Api.post("/medical/other/bindingInvitingCode",String.class);



    /*用户服务模块*/
    /*两者使用同一个上传地址*/
    Api UPLOAD_PHOTO= Api.post("/medical/photo/uploadingPhoto?type=",String.class);
    /**
     * Same path and reply type as UPLOAD_PHOTO, so both constants produce identical requests; the
     * image type is appended after "type=".
     */
    Api UPLOAD_IMAGE= Api.post("/medical/photo/uploadingPhoto?type=",String.class);
    /*图片上传*/
    Api UPLOAD_MATERIAL_THUMBNAIL = Api.post("/medical/chatGroup/uploadMaterialThumbnailImage?type=image",ChatImgResponseDomain.class);

    /**
     * Takes no arguments; the reply is parsed into VersionUpgradeInfo.
     */
    Api VERSION_CHECK_UPDATE = Api.get("/medical/vericodes/versionCheckUpdate",VersionUpgradeInfo.class);

    /*图片下载*/
    Api DOWNLOAD_PHOTO= Api.post("/medical/photo/downloadPhoto?photoUrl=%s&type=%s",String.class);
    /**
     * A bare POST path whose reply is parsed into SignDO.
     */
    Api SIGN_DOWN= Api.post("/medical/operatingActivity/signDown",SignDO.class);
    /**
     * The phone number is the single argument appended to the query.
     */
    Api  GET_DOCTOR= Api.get("/medical/doctors?phoneNum=",DoctorBean.class);
    /**
     * Shares the SignDO reply type with SIGN_DOWN.
     */
    Api  GET_SIGN_DOWN_NUM= Api.get("/medical/operatingActivity/getSignDownNum",SignDO.class);
    /**
     * The coordinates have no URL placeholder, so they travel in the body.
     */
    Api  UPDATE_LOCATION= Api.post("/medical/doctors/updateLatitudeAndLongitude",String.class);

    /*群聊发语音和图片*/
    Api PUT_CHAT_GROUP_MATERIAL= Api.post("/medical/chatGroup/putChatGroupMaterial",ChatResponseDomain.class);



    /*获取专员信息*/
    Api GET_CUSTOMER_INFO= Api.get("/medical/customer/getCustomerInfoByType?id=%s&type=%s",CustomerBean.class);
    /*群聊功能*/
    Api PUT_CHAT_GROUP= Api.post("/medical/chatGroup/putChatGroup",JsonObject.class);


    /**
     * Takes no arguments; the reply is one PatientUserDO object, not a list.
     */
    Api GET_GROUP= Api.get("/medical/group",PatientUserDO.class);
    /*获取医生绑定银行卡和支付宝账号*/
    Api GET_BANK_AND_ALIPAY_INFO= Api.get("/medical/payvtBank/getBankAndAlipayInfo",JsonObject.class);
    /*获取邀请码*/
    Api GET_INVITING_CODES= Api.get("/medical/doctors/getDoctroInvitingcodes",InviteDO.class);

    /*设置相关*/
    Api UPDATE_DOCTOR_INFO= Api.post("/medical/doctors/updateDoctorInfo",String.class);
    /**
     * A bare path, so the new number goes in the body.
     */
    Api UPDATE_DOCTOR_PHONE_NUM= Api.post("/medical/doctors/updateDoctorPhoneNum",String.class);

    /*删除患者*/
    Api DELETE_PATIENT= Api.post("/medical/group/deletePatient",String.class);

    /*拨打电话接口*/
    Api CALL_TELEPHONE= Api.post("/medical/activityToApp/callTelephone",Void.class);

    /**
     * The reply is parsed as Void, so callers get no payload.
     */
    Api SEND_REMIND= Api.post("/medical/util/sendRemind",Void.class);
    /**
     * The inspection id is appended after "inspecId=".
     */
    Api GET_INSPEC_DETAIL= Api.get("/medical/referral/getInspecDetail?inspecId=",CheckupBean.class);
    /**
     * The examination id is appended after "phyId=".
     */
    Api GET_PHY_DETAIL= Api.get("/medical/referral/getPhyDetail?phyId=",ExaminationBean.class);
    /*【医师】获取选择时间*/
    Api GET_REFER_TIME= Api.get("/medical/referral/getReferTime",SelectDateEntity.class);

    /**
     * The start offset is the single appended argument.
     */
    Api GET_REFERRAL_RECORDS= Api.get("/medical/referral/getReferralRecord?startNum=",ReferralRecordListDO.class);
    /**
     * The record id is appended after "id=".
     */
    Api GET_REFERRAL_RECORD_DETAIL= Api.get("/medical/referral/getReferralRecordDetail?id=",ReferralRecordBean.class);

    /**
     * A bare path, so the referral to cancel is identified in the body.
     */
    Api CANCEL_REFERRAL= Api.post("/medical/referral/cancelReferral",String.class);
    /**
     * Pairs with SET_SWITCH: this reads the settings that SET_SWITCH writes.
     */
    Api GET_REMIND_SETTING= Api.get("/medical/doctor/tool/switchsearch",RemindSetting.class);
    /**
     * The reply is parsed as a plain String.
     */
    Api SET_SWITCH= Api.post("/medical/doctor/tool/setswitch",String.class);
    /**
     * A bare path, so the status goes in the body.
     */
    Api UPDATE_EXAMINE_STATUS= Api.post("/medical/doctors/updateExamineStatus",String.class);
    /*意见反馈*/
    Api FEEDBACK= Api.post("/medical/feedbock",String.class);
    /*添加患者分组*/
    Api ADD_GROUP= Api.post("/medical/group/addGroup",PatientGroupEntity.class);
    /*修改患者分组 (名称、类型、成员)*/
    Api UPDATE_GROUP= Api.post("/medical/group/updateGroup",PatientGroupEntity.class);
    /*发送医生的信息给指定用户*/
    Api SEND_SHARE_SMS= Api.post("/medical/util/sendShareSMS",Void.class);
    /**
     * Pairs with ADD_REMINDER below and shares its String reply type.
     */
    Api UPDATE_REMINDER= Api.post("/medical/reminder/updateReminderManage",String.class);
    /*新建提醒*/
    Api ADD_REMINDER= Api.post("/medical/reminder/addReminderManage",String.class);
    /*新建记录*/
    Api ADD_RECORD= Api.post("/medical/record/addRecordManage",String.class);
    /**
     * Pairs with ADD_RECORD and shares its String reply type.
     */
    Api UPDATE_RECORD= Api.post("/medical/record/updateRecordManage",String.class);
    /**
     * A bare path, so recipient and content go in the body.
     */
    Api SEND_SMS_OR_MSG_TO_USER= Api.post("/medical/other/sendSMSorMsgToUser",String.class);
    /**
     * A bare path, so the name and phone go in the body.
     */
    Api VERIFY_NAME_AND_PHONE_FOR_ADD_PATIENT= Api.post("/medical/user/verifyNameAndPhoneNumForAddPatient",String.class);
    /*转诊功能*/
    Api SUBMIT_REFERRAL= Api.post("/medical/referral/submitReferralData",String.class);


	    /*为转诊功能，获取医院的信息*/
    Api GET_REFERRAL_HOSPITALS= Api.get("/medical/referral",ReferralHospitalServerDO.class);
    /**
     * A bare path, so the user and group data go in the body.
     */
    Api UPDATE_USER_AND_GROUP= Api.post("/medical/group/updateUserAndGroupMange",String.class);
    /*医生工具  体检一栏(分页)*/
    Api SEARCH_TEST_VALUES=Api.get("/medical/doctor/tool/testvaluesearch?search_key=%s&page_num=%d&page_size=%d",new TypeToken<List<TestValuesSearchEntity>>(){}.getType());
    /**
     * acceptType is fixed to doctor and the id is appended after "acceptId=". The reply type is
     * ArrayList rather than List.
     */
    Api GET_MATERIAL_LIST=Api.get("/medical/chatGroup/getMaterialListByIdAndType?acceptType=doctor&acceptId=",new TypeToken<ArrayList<ChatEntity>>(){}.getType());
    /**
     * Takes no arguments; the reply is a list.
     */
    Api GET_SERVICE_PACKAGE_DOCTOR=Api.get("/medical/servicePackage/getServicePackageDoctor",new TypeToken<List<ServerPackageDoctorEntity>>(){}.getType());

    /**
     * Returns the single ServerPackageDoctorEntity parsed from the reply, while
     * GET_SERVICE_PACKAGE_DOCTOR returns a list of them.
     */
    Api POST_SERVICE_PACKAGE=Api.post("/medical/servicePackage/postServicePackage",ServerPackageDoctorEntity.class);

    /**
     * Takes no arguments; the reply is a list of ServicePackageUserBean.
     */
    Api GET_SERVICE_PACKAGE_USER=Api.get("/medical/servicePackage/getServicePackageUser",new TypeToken<List<ServicePackageUserBean>>(){}.getType());
    /**
     * The state has no URL placeholder, so it travels in the body or headers.
     */
    Api GET_SERVICE_PACKAGE_USER_BY_STATE=Api.get("/medical/servicePackage/getServicePackageUserByState",new TypeToken<List<ServerRecordBean>>(){}.getType());

    /*科普知识*/
    Api GET_HEALTH_TITLES= Api.get("/medical/health/getHealthTitleBy?categoryId=%s&number=%d",new TypeToken<List<HealthTitleBean>>(){}.getType());

    /*医生工具  药品一栏 */
    Api SEARCH_DRUGS= Api.get("/medical/doctor/tool/drugsearch?search_key=%s&page_num=%d&page_size=%d",new TypeToken<List<DrugSearchEntity>>(){}.getType());


    /*  消息群发 */
    Api GET_GROUP_SEND_RECORDS= Api.get("/medical/other/getGroupSendRecords?startNum=",new TypeToken<List<PatientGroupSendRecordBean>>(){}.getType());

    /**
     * The parent id is the single appended argument.
     */
    Api GET_ORGANIZATIONS_BY_PID= Api.get("/medical/organization/getOrganizationsByPid?id=",new TypeToken<List<OrganizationBean>>(){}.getType());


    /*   服务 列表展示 */
    Api GET_SERVICE_PACKAGES=  Api.get("/medical/servicePackage",new TypeToken<List<ServerPackageEntity>>(){}.getType());

    /**
     * A bare path whose reply is a List of ChatEntity, unlike the ArrayList in GET_MATERIAL_LIST.
     */
    Api GET_CHAT_RECORDS=  Api.get("/medical/chatGroup/getChatRecords",new TypeToken<List<ChatEntity>>(){}.getType());
    /**
     * Takes no arguments and returns the categories whose ids feed GET_HEALTH_TITLES.
     */
    Api GET_HEALTH_CATEGORIES=  Api.get("/medical/health",new TypeToken<List<HealthCategoryBean>>(){}.getType());


    /**
     * The query value v=0 is fixed in the path, so the call takes no arguments.
     */
    Api GET_MAIN_OPERATION_AREA=  Api.get("/medical/operatingActivity/getMainOperationArea?v=0",new TypeToken<List<TopCardEntity>>(){}.getType());


    /**
     * Called with no argument, the URL ends in an empty "lastId=".
     */
    Api GET_FEEDS=  Api.get("/medical/feeds/getAll?lastId=",new TypeToken<List<FeedsEntity>>(){}.getType());


    /**
     * Takes no arguments; the reply is a list.
     */
    Api GET_DEPTS=  Api.get("/medical/titles/getDept",new TypeToken<List<DoctorDeptBean>>(){}.getType());

    /**
     * Takes no arguments; the reply is a list.
     */
    Api GET_TITLES=  Api.get("/medical/titles",new TypeToken<List<ProfessionalBean>>(){}.getType());

    /**
     * The doctor id is appended after "doctorId=".
     */
    Api GET_QR_CODE_INFO=  Api.get("/medical/doctorQrCodeInfo?doctorId=",CodeImageBean.class);

    /**
     * The patient data goes in the body and the reply is parsed into PatientAddResultDO.
     */
    Api PUT_SIGNING_USER=Api.post("/medical/user/putSigningUserByDoctor",PatientAddResultDO.class);

    /**
     * Both placeholders are %d, so the user id and start offset must be integer values passed
     * together.
     */
    Api GET_RECORDS=Api.get("/medical/record?mirrUserId=%d&&startNum=%d",new TypeToken<List<PatientArchiveBean>>(){}.getType());
    /*两者使用同一个地址*/
    Api GET_REFER_HOSP_CLINIC_LIST=Api.get("/medical/referral/getAllReferHospClinicList?hospitalId=",new TypeToken<List<ReferralCategoryLabelBean>>(){}.getType());
    /**
     * Identical to GET_REFER_HOSP_CLINIC_LIST in method, path and reply type.
     */
    Api GET_REFER_HOSP_CLINICS=Api.get("/medical/referral/getAllReferHospClinicList?hospitalId=",new TypeToken<List<ReferralCategoryLabelBean>>(){}.getType());

    /**
     * The clinic id is appended after "clinicId=".
     */
    Api GET_REFER_HOSP_DEPTS=Api.get("/medical/referral/getAllReferHospCdept?clinicId=",new TypeToken<List<DepartmentBean>>(){}.getType());
    /**
     * The hospital id is the single appended argument.
     */
    Api GET_REFER_HOSP_INSPECS=Api.get("/medical/referral/getAllReferHospInspec?hospitalId=",new TypeToken<List<CheckupBean>>(){}.getType());
    /**
     * The hospital id is the single appended argument.
     */
    Api GET_REFER_HOSP_PHYS=Api.get("/medical/referral/getAllReferHospPhy?hospitalId=",new TypeToken<List<ExaminationBean>>(){}.getType());
    /**
     * The department id is appended after "deptID=".
     */
    Api GET_REFER_HOSP_DOCTORS=Api.get("/medical/referral/getAllReferHospCdd?deptID=",new TypeToken<List<ReferralDoctorBean>>(){}.getType());


    /*医院查找 (城市、科室、医院详情、专家)*/
    /**
     * pid "" means the root; level 1 returns the provinces with their cities in childList.
     */
    Api GET_ORGANIZATIONS= Api.get("/medical/organization/getOrganizations?pid=%s&level=%d",new TypeToken<List<OrganizationBean>>(){}.getType());
    /**
     * organizationId and deptId may be empty; pageNo starts at 1.
     */
    Api GET_HOSPITAL_LIST= Api.get("/medical/hospital/getHospitalList?organizationId=%s&deptId=%s&pageNo=%d&pageSize=%d",HospitalListDO.class);
    /**
     * Takes no arguments; the reply is a list.
     */
    Api GET_NORMAL_DEPTS= Api.get("/medical/hospital/getNormalDepts",new TypeToken<List<NormalDeptDO>>(){}.getType());
    /**
     * The hospital id is the single appended argument.
     */
    Api GET_HOSPITAL_DETAIL= Api.get("/medical/hospital/getHospitalDetail?hospitalId=",HospitalDO.class);
    /**
     * Both values are %d and must be passed together, e.g. (3, 2) gives
     * "...hospitalId=3&clinicType=2"; the reply is a Page, not a List.
     */
    Api GET_HOSPITAL_REFERRAL_DEPTS= Api.get("/medical/hospital/getReferralDepts?hospitalId=%d&clinicType=%d",new TypeToken<Page<DeptDO>>(){}.getType());
    /**
     * Same argument pattern as GET_HOSPITAL_REFERRAL_DEPTS; the reply is a Page of CheckDO.
     */
    Api GET_HOSPITAL_REFERRAL_CHECKS= Api.get("/medical/hospital/getReferralChecks?hospitalId=%d&clinicType=%d",new TypeToken<Page<CheckDO>>(){}.getType());
    /**
     * The hospital id is appended directly; the reply is a Page.
     */
    Api GET_HOSPITAL_SPEC_DOCTORS= Api.get("/medical/hospital/getSpecDoctors?hospitalId=",new TypeToken<Page<SpecDoctorDO>>(){}.getType());
    /**
     * Hospital and department ids are both %d and must be passed together.
     */
    Api GET_HOSPITAL_REFERRAL_EXPERTS= Api.get("/medical/hospital/getReferralExperts?hospitalId=%d&deptId=%d",new TypeToken<Page<ExpertDO>>(){}.getType());

    /*发现*/
    Api GET_FIND_LIST= Api.get("/medical/operatingActivity/getFindList",new TypeToken<List<FindEntity>>(){}.getType());

    /*我的任务*/
    Api GET_MY_TASKS= Api.get("/medical/operatingActivity/getMyTasks?activityType=",new TypeToken<List<MyTaskDO>>(){}.getType());
    /*领取任务积分*/
    Api RECEIVE_TASK= Api.post("/medical/operatingActivity/receiveTask?taskId=",String.class);
    /**
     * Takes no arguments; the reply is a list.
     */
    Api GET_RED_FLAGS= Api.get("/medical/operatingActivity/getRedFlags",new TypeToken<List<RedFlagDO>>(){}.getType());

    /*签到信息*/
    Api GET_SIGN_INFO= Api.get("/medical/operatingActivity/getSignInfo",SignInfoDO.class);
    /**
     * Shares the SignInfoDO reply type with GET_SIGN_INFO.
     */
    Api GET_SIGN_STATUS= Api.get("/medical/operatingActivity/getSignStatus",SignInfoDO.class);

    /*消息模板*/
    Api GET_MSG_TEMPLATES= Api.get("/medical/msgTemplate",new TypeToken<List<MsgTemplateEntity>>(){}.getType());
    /**
     * The template goes in the body and the reply is parsed into MsgTemplateEntity.
     */
    Api ADD_MSG_TEMPLATE= Api.post("/medical/msgTemplate/addMsgTemplate",MsgTemplateEntity.class);
    /**
     * The template id is appended after "id=" and the reply is parsed as a Boolean.
     */
    Api DELETE_MSG_TEMPLATE= Api.post("/medical/msgTemplate/deleteMsgTemplate?id=",Boolean.class);

    /*公众号消息*/
    Api SEND_GZH_MSG= Api.post("/medical/openapi/sendMessage",String.class);
    /**
     * Pass the last server time (epoch ms, 0 the first time) as the only argument.
     */
    Api GET_GZH_LIST= Api.get("/medical/openapi/getGzhList?lastTime=",GetGZHListDO.class);
    /**
     * openId and lastMsgId (newer than) or oldMsgId (older than) travel as request headers.
     */
    Api GET_NEW_GZH_MSGS= Api.get("/medical/openapi/getNewMessages",new TypeToken<List<GzhMsgEntity>>(){}.getType());
    /**
     * Api.execute(headerKey, headerValue) adds only one header, so sending openId and a message id
     * needs newRequest() with two addHeader calls.
     */
    Api GET_OLD_GZH_MSGS= Api.get("/medical/openapi/getOldMessages",new TypeToken<List<GzhMsgEntity>>(){}.getType());

    /*400电话: 服务器先后呼叫医生和患者*/
    Api CALL_PHONE= Api.post("/medical/activityToApp/callPhone?mirrUserId=",Call404PhoneDO.class);
    /**
     * The call id is appended after "doctorCallId=" and the reply is parsed as Void.
     */
    Api CANCEL_CALL_PHONE= Api.post("/medical/activityToApp/cancelCallPhone?doctorCallId=",Void.class);

    /*短信聊天*/
    /**
     * lastModified 0 asks for the newest page; otherwise the records older than it (epoch ms).
     */
    Api GET_SMS_RECORDS= Api.get("/medical/other/getSMSRecords?mirrUserId=%s&lastModified=%d",GetSMSMsgRecordDO.class);
    /**
     * A bare path, so the message goes in the body.
     */
    Api SEND_SMS= Api.post("/medical/other/sendSMSToUser",SendSMSDO.class);

    /*离线档案同步*/
    Api GET_RECORDS_SINCE= Api.get("/medical/record/getRecordsSince?mirrUserId=%d&lastModified=%d",PatientArchiveListDO.class);
    /**
     * Unlike ADD_RECORD, the reply is the stored record.
     */
    Api ADD_ARCHIVE= Api.post("/medical/record/addArchive",PatientArchiveEntity.class);
    /**
     * The record id is appended after "id=" even though this is a POST.
     */
    Api DELETE_RECORD= Api.post("/medical/record/deleteRecordManage?id=",String.class);
}
