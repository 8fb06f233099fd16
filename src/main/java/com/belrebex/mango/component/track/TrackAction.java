/*
 * Defines the event ids passed as names to Tracker and UmTracker. Each constant is a string sent
 * to the analytics service as it stands, grouped under Chinese comment headers by the screen or
 * feature it belongs to: patients, tools, the personal pages, the account, services, settings,
 * referral, the home cards and the patient list. As interface fields they are implicitly public,
 * static and final compile-time constants, so their values are copied into calling classes, and a
 * change reaches only callers that are recompiled.
 */
package com.belrebex.mango.component.track;

public interface TrackAction {
    /*****病人************/
    /*预约转诊*/
    public static final String myPatientRefArrange = "MyPatientRefArrange";
    /*在线聊天*/
    public static final String myPatientOnlineChat = "MyPatientOnlineChat";
    /*电话联系*/
    public static final String myPatientPhone = "MyPatientPhone";
    /*复诊提醒*/
    public static final String myPatientOutpatientRemind = "MyPatientOutpatientRemind";
    /*随访提醒*/
    public static final String myPatientSuifangRemind = "MyPatientSuifangRemind";
    /*健康手册*/
    public static final String myPatientHealthEdu = "MyPatientHealthEdu";
    /*档案*/
    public static final String myPatientRecord = "MyPatientRecord";
    /*档案 检查*/
    public static final String myPatientRecordExamination = "MyPatientRecordExamination";
    /*档案 处方*/
    public static final String myPatientRecordPrescription = "MyPatientRecordPrescription";
    /*档案 门诊*/
    public static final String myPatientRecordOutpatient = "MyPatientRecordOutpatient";

    /***************小工具******/
    /*主页*/
    public static final String toolMain = "ToolMain";
    /*转诊排班*/
    public static final String toolRefArrange = "ToolRefArrange";
    /*测值解读*/
    public static final String toolTestValue = "ToolTestValue";
    /*药品说明书*/
    public static final String toolDrugSearch = "ToolDrugSearch";
    /*健康教育*/
    public static final String toolHealthEducation = "ToolHealthEducation";
    /*测值分享*/
    public static final String toolTestValueDetailShare = "ToolTestValueDetailShare";
    /*药品分享*/
    public static final String toolDrugSearchDetailShare = "ToolDrugSearchDetailShare";
    /*健康教育详情*/
    public static final String toolHealthEduDetail = "ToolHealthEduDetail";
    /*健康详情copy*/
    public static final String toolHealthEduDetailCopy = "ToolHealthEduDetailCopy";
    /*健康详情文章推送*/
    public static final String toolHealthEduDetailSend = "ToolHealthEduDetailSend";
    
    /**************我**************/
    /*左滑最后一页*/
    public static final String lastPage = "LastPage";
    /*我的*/
    public static final String myAccountInfo = "MyAccountInfo";
    /*我的账户*/
    public static final String myWealth = "MyWealth";
    /*请求服务*/
    public static final String myServer = "MyServer";
    /*邀请同行*/
    public static final String myInvite = "MyInvite";
    /*设置*/
    public static final String mySetup = "MySetup";
    
    /****个人账户***/
    /*起始页*/
    public static final String firstPage = "FirstPage";
    /*积分说明*/
    public static final String myWealthIntegrationExplain = "MyWealthIntegrationExplain";
    /*积分兑换按钮*/
    public static final String myWealthIntegrationRedeemButton = "MyWealthIntegrationRedeemButton";
    /*提现提交按钮*/
    public static final String myWealthCashSubmitButton = "MyWealthCashSubmitButton";
    
    /*****请求服务***/  
    /*获取1日链接按钮*/
    public static final String myServerOneDayButton = "MyServerOneDayButton";
    /*获取1周命令按钮*/
    public static final String myServerOneWeekButton = "MyServerOneWeekButton";
    /*获取1月命令按钮*/
    public static final String myServerOneMonthButton = "MyServerOneMonthButton";
    /*获取1日连接是否已经开通*/
    public static final String myServerOneDayOpen = "MyServerOneDayOpen ";
    /*获取1周连接是否已经开通*/
    public static final String myServerOneWeekOpen = "MyServerOneWeekOpen";
    /*获取1月连接是否已经开通*/
    public static final String myServerOneMonthOpen = "MyServerOneMonthOpen";    
    /*个人服务开通记录*/
    public static final String myServerRecords = "MyServerRecords";
    
    /*****我的**2级页面*/   
    /*显示大二维码*/
    public static final String myAccountTwodimensionCode = "MyAccountTwodimensionCode";
    
    /*****设置***/
    public static final String mySetupAboutMangoDoctor = "MySetupAboutMangoDoctor";
    /**
     * The last constant of the settings group. Its value is the event id itself, so editing the
     * string makes later events arrive under a different name than earlier ones.
     */
    public static final String mySetupFeedback = "MySetupFeedback";
    
    /*****转诊***/
    public static final String referralPage = "ReferralPage";
    /**
     * Like referralPage above it, this and the next constant sit in the 转诊 group. The value is the
     * field name with its first letter capitalised, the form most ids here follow.
     */
    public static final String mangoAssistantButton = "MangoAssistantButton";
    /**
     * Sent only when a caller passes it to a tracking method; nothing in this interface sends
     * events by itself.
     */
    public static final String mangoConnectPatientButton = "MangoConnectPatientButton";
    /*****首页***/
    /*芒果小助手卡片一*/
    public static final String firstCard01 = "FirstCard01";
    
    /*芒果小助手卡片二*/
    public static final String firstCard02 = "FirstCard02";
    /*芒果小助手卡片三*/
    public static final String firstCard03 = "FirstCard03";
    /*芒果小助手流程*/
    public static final String firstMessageFlow = "FirstMessageFlow";
    
    
    /***我的患者***/
    /*患者主页面*/
    public static final String patientMain = "PatientMain";
    /*搜索按钮*/
    public static final String patientSearch = "PatientSearch";
    /*新增按钮*/
    public static final String patientAdd = "PatientAdd";
    /*待处理按钮*/
    public static final String patientWaitHandle = "PatientWaitHandle";
    /*转诊记录*/
    public static final String patientReferredRecord = "PatientReferredRecord";
    /*群发信息*/
    public static final String patientBulkMessage = "PatientBulkMessage";
    /*转诊 提交申请*/
    public static final String patientReferredSubmit = "PatientReferredSubmit";
    /*转诊 提交申请成功*/
    public static final String patientReferredSubmitOk = "PatientReferredSubmitOk";
    /*转诊 完结*/
    public static final String patientReferredOver = "PatientReferredOver";
    /*转诊 取消*/
    public static final String patientReferredCancel = "PatientReferredCancel";
    /*转诊 联系*/
    public static final String patientContact = "PatientContact";
    /*转诊 再次申请*/
    public static final String patientReferAgain = "PatientReferAgain";    
    /*群发信息 发送*/
    public static final String patientBulkMesSend = "PatientBulkMesSend";
    /*群发信息 发送记录*/
    public static final String patientBulkMesSendRecords = "PatientBulkMesSendRecords";
    /*患者列表*/
    public static final String patientList = "PatientList";
    /*患者信息*/
    public static final String myPatientInformation = "MyPatientInformation";
    /*患者信息修改*/
    public static final String myPatientInformationEdit = "MyPatientInformationEdit";
    /*患者信息删除*/
    public static final String myPatientDelete = "MyPatientDelete";
}
