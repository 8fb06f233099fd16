/*
 * Collects string keys grouped by their comments into patient, referral, chat, share, web-page and
 * patient-adding entries. Each field is an implicitly static final literal, so its value is
 * inlined wherever it is used. Code that writes a value and code that reads it must use the same
 * key string. No two keys here share a value, and a new key must keep that, or entries stored
 * under both would overwrite each other.
 */
package com.belrebex.mango.component;

public interface ExtraKeys {
    /**
     * Share keys mix conventions: "share_title" and "share_img_url" are lower snake case, while
     * shareContentKey and shareTypeKey are upper case. Lookups compare exact strings.
     */
    String shareTitleKey = "share_title";// 分享时Title
    String shareImgUrlKey = "share_img_url";// 分享时img_url

    // 单个patient
    String patientKey = "PATIENT";
    // patientID
    String patientIdKey = "PATIENT_ID";
    // 批量patient
    String patientListKey = "PATIENT_LIST";
    // 批量patientID
    String patientIdListKey = "PATIENT_ID_LIST";
    // patient最新资料模式
    String patientUpdateModePerfectKey = "PATIENT_UPDATE_MODE_PERFECT";
    // 最新patient资料
    String patientUpdateInfoKey = "PATIENT_UPDATE_INFO";
    // 最新patient资料data
    String patientUpdateInfoDataKey = "PATIENT_UPDATE_INFO_DATA";
    // 最新patient资料result
    String patientUpdateInfoResultKey = "PATIENT_UPDATE_INFO_RESULT";
    // patient提醒
    String patientRemindKey = "PATIENT_REMIND";
    //patient提醒type
    String patientRemindTypeKey = "PATIENT_REMIND_TYPE";
    //patient提醒data
    String patientRemindDataKey = "PATIENT_REMIND_DATA";

    // patient档案
    String patientArchiveKey = "PATIENT_ARCHIVE";
    // patient档案附图
    String patientArchiveAttachImgKey = "PATIENT_ARCHIVE_ATTACH_IMG";
    // 档案类型
    String patientArchiveTypeKey = "PATIENT_ARCHIVE_TYPE";

    // 选择患者类型
    String patientChoiceTypeKey = "PATIENT_CHOICE_TYPE";
    // 选择患者时 是否只搜索
    String patientChoiceOnlySearchKey = "PATIENT_CHOICE_ONLY_SEARCH";
    // 选择患者时 是否显示索引
    String patientChoiceShowIndexKey = "PATIENT_CHOICE_SHOW_INDEX";

    // groupID
    String chatGroupIdKey = "CHAT_GROUP_ID";

    /**
     * These two upper-case keys have no comment. Their values still differ from every other key.
     */
    String contactsNameKey = "CONTACTS_NAME";
    String contactsPhoneKey = "CONTACTS_PHONE";

    // 转诊所选的医院
    String refHospitalKey = "REF_HOSPITAL";
    // 转诊所选的科目
    String refCategoryListKey = "REF_CATEGORY_LIST";
    // 转诊当前点击的科目
    String refCurClickCategoryKey = "REF_CUR_CLICK_CATEGORY";
    // 转诊选择时间
    String refDateSelectKey = "REF_DATE_SELECT";
    // 来源页面
    String fromPageKey = "from_page";
    // 转诊记录体检信息ID
    String refCheckupIdKey = "REF_CHECKUP_ID";
    // 转诊记录检查信息ID
    String refExamIdKey = "REF_EXAM_ID";
    // title_name
    String titleNameKey = "TITLE_NAME";

    // 转诊记录
    String referralRecordKey = "REFERRAL_RECORD";
    // 转诊记录ID
    String referralRecordIdKey = "REFERRAL_RECORD_ID";
    // 聊天信息
    String chatMsgsKey = "CHAT_MSGS";
    // 新闻消息实体
    String chatNewsEntityKey = "CHAT_NEWS_ENTITY";
    // 聊天文本消息实体
    String chatTextMsgEntityKey = "CHAT_TEXT_MSG_ENTITY";
    // 详情页面是否进入编辑
    String  patientDetailIsEnterEditKey = "PATIENT_DETAIL_IS_ENTER_EDIT";
    // 分享时的内容
    String shareContentKey = "SHARE_CONTENT";
    // 分享时的内容字符串
    String shareContentStrKey = "SHARE_CONTENT_STR";
    // 分享类型
    String shareTypeKey = "SHARE_TYPE";

    // 会话标题
    String groupTitleKey = "GroupTitle";
    /**
     * The value uses a capital "ID" ("sourceID"), unlike doctorId-style camel case, so it must be
     * matched exactly.
     */
    String sourceIdKey = "sourceID";
    // 图片uri
    String imgUriKey = "img_uri";
    // 邀请码
    String invitationCodeKey = "invitationCode";
    //群发消息内容的Key
    String groupSendContentKey = "group_send_content";
    //大图
    String bigPictureDisplayDoKey = "BIG_PICTURE_DISPLAY_DO";

    // 跳转目标页面
    String toPageKey = "to_page";
    // 显示TabID
    String showTabKey = "show_tab";
    // title
    String titleKey = "title";
    // action
    String actionKey = "action";
    // login来源类型
    String loginTypeKey = "login_type";
    // push消息
    String pushMessageKey = "push_message";
    // 健康分类id
    String healthCategoryIdKey = "HEALTH_CATEGORY_ID";
    // 健康分类
    String healthCategoryKey = "HEALTH_CATEGORY";
    //药物id
    String drugIdKey = "DRUG_ID";
    //药物name
    String drugNameKey = "DRUG_NAME";
    //选中的日期
    String selectDateKey = "SELECT_DATE";
    //url
    String webUrlKey = "WEB_URL";
    //打开的h5页面标题
    String webTitleKey = "WEB_TITLE";
    //打开的h5页面按钮们
    String webActionsKey = "WEB_ACTIONS";
    //是否需要token
    String webNeedTokenKey = "WEB_NEED_TOKEN";
    //是否需要加doctorid到url
    String webNeedDoctorIdKey = "WEB_NEED_DOCTORID";
    //打开web的等级
    String webOpenLevelKey = "WEB_OPEN_LEVEL";
    //native api名字
    String nativeApiNameKey = "NATIVE_API_NAME";
    /**
     * Belongs with the WEB_ keys above. Its value is upper case like theirs.
     */
    String webSimpleKey = "WEB_SIMPLE";
    //添加新患者的type
    String patientAddTypeKey = "PATIENT_ADD_TYPE";
    //添加新患者的电话
    String patientAddPhoneNumKey = "PATIENT_ADD_PHONE_NUM";
    //添加新患者的姓名
    String patientAddNameKey = "PATIENT_ADD_NAME";
    //添加新患者的性别
    String patientAddSexKey = "PATIENT_ADD_SEX";

    /**
     * Both values break the file's upper-case pattern: "chat_room" is snake case and "isShare" is
     * camel case.
     */
    String chatRoomKey = "chat_room";
    String isShareKey = "isShare";
}
