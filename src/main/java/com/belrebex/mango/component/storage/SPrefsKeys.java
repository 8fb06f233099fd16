/*
 * Names the keys and store names used with preferences. Fixed strings serve single values, and
 * builder methods join a prefix, SEPARATOR and an id, so each user, patient or type gets its own
 * key. AppSPrefs uses doctorCommonKey as the name of a per-doctor store and PATIENT_MSG,
 * SIGN_TODAY and SIGN_DAYS as keys inside it.
 */
package com.belrebex.mango.component.storage;

import com.belrebex.mango.doctor.model.manager.AccountManager;

public final class SPrefsKeys {

    /**
     * Joins prefix and id in the key builders; changing it renames every built key, so values
     * saved under the old names are no longer found.
     */
    public static final char SEPARATOR = '.';


    // user info
   public static final String USER_ID = "userId";
   public static final String PHONE_NUM = "phoneNum";
   public static final String TOKEN = "token";
   public static final String PASSWORD = "password";
   public static final String PUSH_ALIAS = "pushAlias";

    public static final String DOCTOR_INFO = "doctor.info";

    public static final String PATIENT_MSG = "patient.msg";

    /**
     * Prepends the current account's userId with no separator, e.g. userId 12 and "token" give
     * "12token"; it reads AccountManager.INSTANCE.getAccount(), so an account must be available.
     */
    public static String userKey(String k) {
        return AccountManager.INSTANCE.getAccount().userId + k;
    }

    /**
     * For example, doctorUserId 1 and patientUserId 42 give "chatGroup1.42". A null
     * patientUserId gives "chatGroup1.null".
     */
    public static String chatGroupKey(int doctorUserId,Long patientUserId) {
        return "chatGroup" + doctorUserId + SEPARATOR + patientUserId;
    }

    /**
     * One key per login type, e.g. type 2 gives "lastLoginTime.2".
     */
    public static  String lastLoginTimeKey(int type){
        return "lastLoginTime" + SEPARATOR + type;
    }

    /**
     * Used by AppSPrefs as a store name rather than a key: userId "7" gives "doctor.common.7".
     */
    public static String doctorCommonKey(String userId){
        return "doctor.common" + SEPARATOR + userId;
    }

    /**
     * Keys inside the doctorCommonKey store, read and written by AppSPrefs.
     */
    public static final String SIGN_TODAY = "sign.today";
    public static final String SIGN_DAYS = "sign.days";

    public static final String VERSION_UPGRADE_INFO = "version_upgrade_info";


    /**
     * Key of a patient's last archive sync time, for example "patientArchive.42".
     */
    public static String patientArchiveKey(long patientId) {
        return "patientArchive" + SEPARATOR + patientId;
    }

    /**
     * One key per user id, e.g. 5 gives "lastRequestPatientTime.5".
     */
    public static  String lastRequestPatientTimeKey(int userId){
        return "lastRequestPatientTime" + SEPARATOR + userId;
    }



    public static final String LAST_DAILY_UPDATE_TIME = "last_daily_update_time";


    public static final String REFERRAL_HOSPITAL_OFTEN = "referral_hospital_often";


    public static final String INVITE_CODE = "invite_code";

    public static final String VERSION_CODE = "versioncode";


    public static final String DEBUG_MODEL = "debug_model";

    public static final String FIRST_GET_FEEDS = "first_get_feeds";


    public static final String MANGO_CUSTOMER = "mango.customer";


}
