/*
 * Gathers the app's fixed values in one interface: action flags, paging and size numbers,
 * preference keys, file extensions and timeouts, plus nested enums and interfaces for status
 * codes, share and card kinds, message types and reminder texts. Interface fields are implicitly
 * public, static and final. Primitive and String fields set from literals are compile-time
 * constants, so they are copied into the code that uses them, and changing a value means
 * recompiling that code.
 */
package com.belrebex.mango.component;

public interface AppConstants {

    String inviteAction = "invitate";//邀请标志
    String addPatientAction = "addPatient";//添加患者标志
    String nfAddPatientAction = "nf_addPatient";//native添加患者标志
    String nfCallPatientAction = "nf_callPatient";//native拨打患者电话标志
    String nfReferralAction = "nf_referral";//native转诊标志
    String referralMangAction = "referralMang";
    String wechatServiceAction = "wechat_service";//native微信客服标志
    String referralRecordAction = "referral_record";//转诊记录标志
    String referralDetailAction = "referral_detail";//转诊记录详情标志
    String inviteActionName = "invitate";

    /**
     * maxItemCount, sizeTen and countTen are separate constants that all equal 10, so changing one
     * leaves the others at 10.
     */
    int maxItemCount = 10;
    int pageLimit = 6;
    int gridSpan = 6;
    short codeOne = 1;//code常量 1
    short codeTwo = 2;//code常量 2
    int choiceOne = 1;//选择常量 1
    int choiceTwo = 2;//选择常量 2
    int choiceThree = 3;//选择常量 3
    int levelOne = 1;//等级常量 1
    int levelTwo = 2;//等级常量 2
    int levelThree = 3;//等级常量 3
    int stageOne = 1;//阶段常量 1
    int stageTwo = 2;//阶段常量 2
    int stageThree = 3;//阶段常量 3
    int noneValue = 0;//常量0
    int oneValue = 1;//常量1
    byte byteOne = 1;//byte常量 1
    /**
     * flagOff/flagOn and stateOff/stateOn carry the same 0 and 1 values under different names.
     */
    int flagOff = 0;
    int flagOn = 1;
    int stateOff = 0;//关闭常量
    int stateOn = 1;//打开常量
    int typeThree = 3;//type常量 3
    int codeThree = 3;//code常量 3
    int sizeTen = 10;//size常量，10;
    /**
     * Holds 27 entries: "A" to "Z" at indices 0 to 25, then "#" at index 26.
     */
    String[] letterIndex = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};//首字母索引数组
    String serviceName = "芒果客服";//客服名字
    int sizeFour = 4;//size常量，4;
    String doctorRole = "doctor";//用户类型，医生
    int countTen = 10;
    /**
     * From shortGamma to shortSigma the values run 1 to 16 in Greek-letter order. shortAlpha (3)
     * and shortBeta (10) break that order and equal shortEpsilon and shortMu.
     */
    short shortAlpha = 3;
    short shortBeta = 10;
    short shortGamma = 1;
    short shortDelta = 2;
    short shortEpsilon = 3;
    short shortZeta = 4;
    short shortEta = 5;
    short shortTheta = 6;
    short shortIota = 7;
    short shortKappa = 8;
    short shortLambda = 9;
    short shortMu = 10;
    short shortNu = 11;
    short shortXi = 12;
    short shortOmicron = 13;
    short shortPi = 14;
    short shortRho = 15;
    short shortSigma = 16;

    /**
     * Equals 300 times secondMillis, that is 300 × 1000 ms.
     */
    long timeoutMillis = 300000;//5分钟
    String audioExt = ".amr";//语音文件扩展名
    String imageExt = ".jpg";//图片文件扩展名
    long secondMillis = 1000;
    int zeroInt = 0;
    int oneInt = 1;
    int minusOne = -1;
    byte byteTwo = 2;
    /**
     * Holds the same value as byteTwo, written in hex. The hex bytes below are 4, 11, 12, 13 and
     * 14 in decimal.
     */
    byte byteTwoAlt = 0x02;
    byte byteFour = 0x04;
    byte byteEleven = 0x0B;
    byte byteTwelve = 0x0C;
    byte byteThirteen = 0x0D;
    byte byteFourteen = 0x0E;

    /**
     * The values are the exact strings looked up, and they are case-sensitive. Renaming a field
     * keeps its value, but editing a value changes the key.
     */
    String tokenKey = "token";
    String doctorIdKey = "doctorId";
    String messageKey = "message";
    String chatKey = "chat";
    String authenticationKey = "authentication";
    String headKey = "head";
    String weChatHeadKey = "weChatHead";
    String archivesKey = "archives";
    String qrKey = "qr";
    String referralKey = "referral";
    String customerServiceKey = "customer_service";
    String healthQaKey = "health_qa";
    String myPatientKey = "my_patient";
    String checkinKey = "checkin";
    String drugInquiryKey = "drug_inquiry";
    String pointRecordKey = "point_record";
    String myAccountKey = "my_account";
    String uploadAvatarKey = "upload_avatar";

    /**
     * What a chat menu item does with its actionContent: na opens a native screen, sm shows the
     * item's sub menu, h5 opens the web page, ev sends an event.
     */
    enum ActionType {
        na, sm, h5, ev
    }

    interface ShareType {
        int shareKindOne = 1;//分享类型1
        int shareKindTwo = 2;//分享类型2
        int shareKindThree = 3;//分享类型3
        int shareKindFour = 4;//分享类型4
    }

    interface H5ShareType {
        String thirdPartyShare = "third-party";//分享类型1 第三方分享
        String insideShare = "inside";//分享类型2 内部分享
    }

    interface TopCardType {
        String nativeCard = "native";//Card类型1 原生card
        String html5Card = "html5";//Card类型2 H5 card
    }

    interface PatientChoiceAction {
        int selectPatientAction = 1;//PatientChoiceAction标志
    }

    interface ReferralRecordStatus {
        /**
         * Each positive status has a negated counterpart: 1/-1, 2/-2 and 3/-3.
         */
        int statusTwo = 2;//转诊记录状态2
        int statusMinusTwo = -2;//转诊记录状态-2
        int statusOne = 1;//转诊记录状态1
        int statusMinusOne = -1;//转诊记录状态-1
        int statusThree = 3;//转诊记录状态3
        int statusMinusThree = -3;//转诊记录状态-3
    }

    interface ReferralCategory {
        int categoryZero = 0;//转诊列表状态0
        int categoryOne = 1;//转诊列表状态1
        int categoryTwo = 2;//转诊列表状态2
        int categoryThree = 3;//转诊列表状态3
    }

    interface MsgSendState {
        /**
         * No constant here takes the value 1 between sending (0) and sent (2).
         */
        int sendingState = 0;//消息发送状态 0
        int sentState = 2;//消息发送状态 2
    }

    enum MsgType {
        /**
         * The constant names are lower case, so name() returns strings such as "text", and valueOf
         * needs the exact lower-case spelling. Ordinals run from 0 (text) to 10 (invalid), so
         * reordering the constants changes them.
         */
        text, image, voice, news, hint, attention, system, event, link, referral, invalid//消息类型
    }

    interface FeedsStatus {
        int feedsZero = 0;
        int feedsOne = 1;
        int feedsTwo = 2;
        int feedsThree = 3;
        int feedsFour = 4;
        /**
         * Repeats the values of feedsOne (1) and feedsZero (0).
         */
        int feedsOneAlt = 1;
        int feedsZeroAlt = 0;
    }

    interface RemindContent {
        String greetingWeather = "您好，最近天气变化，要注意及时增加衣服，小心感冒。";//天气提醒消息
        /**
         * Each array holds five messages, at indices 0 to 4.
         */
        String[] examRemindMessages = {"你好，这两天需要来我院进行体检，要空腹过来哦。",
                "你好，需要配的药医院已经有货了，你抽空过来拿一下。",
                "你好，您家宝宝这周需要来医院进行门诊接种，别忘记哦。",
                "你好，这几天我都在门诊，抽空可以过来复查一下了。",
                "你好，这两天是你产检的日子，记得带上手册过来检查哦。"}; //检查提醒消息
        String[] followUpMessages = {"你好，这段时间，血压控制得怎么样啊，有空的时候来社区医院量下血压？",
                "你好，上次出院后，在家恢复得怎么样了，有什么不适吗？",
                "你好，生产完后，身体恢复得好吗？",
                "你好，最近血糖有在测吗？控制得如何？",
                "你好，最近降压药和降糖药都在按时吃吗？ "}; //随访提醒消息
    }

}
