/*
 * Persists a doctor's bank card details, six string fields, in the "bankInfoFile" preferences.
 * Each key is the current doctor id followed by a field suffix, so values stay separate per doctor
 * id. saveDoctorBankInfoBean writes all six fields and clearBankInfoBean blanks them.
 * getDoctorAlipayInfoBean reassembles a BankInfoBean and returns null when the stored id is empty.
 * Keys are built when each call runs, so reads and writes must happen while getDoctorID returns
 * the same id.
 */
package com.callalix.yimidoctor.serve.bean;

import android.content.Context;

import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.PreferenceHelper;

public class BankInfoSharepreference {
    private static String fileName = "bankInfoFile";


    /**
     * A null bean is ignored. Otherwise the six fields are written by separate put calls, so a
     * failure part-way could leave a mix of old and new values.
     */
    public static void saveDoctorBankInfoBean(Context context, BankInfoBean bankInfoBean) {
        if (null != bankInfoBean) {
            saveBankInfoId(context, bankInfoBean.getId());
            saveBankInfoUserId(context, bankInfoBean.getUserId());
            saveBankInfoIdentity(context, bankInfoBean.getIdentity());
            saveBankInfoBankName(context, bankInfoBean.getBankName());
            saveBankInfoUserName(context, bankInfoBean.getUserName());
            saveBankInfoBankNum(context, bankInfoBean.getBankNum());
        }
    }

    //清除银行卡信息
    public static void clearBankInfoBean(Context context) {
        // Sets every field to "" instead of removing the keys. Because the id becomes empty, a
        // later getDoctorAlipayInfoBean returns null.
        saveBankInfoId(context, "");
        saveBankInfoUserId(context, "");
        saveBankInfoIdentity(context, "");
        saveBankInfoBankName(context, "");
        saveBankInfoUserName(context, "");
        saveBankInfoBankNum(context, "");
    }

    //获取银行卡信息的bean，未保存时返回null
    public static BankInfoBean getDoctorAlipayInfoBean(Context context) {
        // Rebuilds the bean from the six stored fields, but only when the stored id is non-empty.
        // Otherwise it discards the fresh instance and returns null.
        BankInfoBean doctorBean = new BankInfoBean();
        String doctorId_serve = getBankInfoId(context);
        // Presence depends on the id alone: the other five fields are not consulted.
        if (doctorId_serve.equals("")) {
            doctorBean = null;
        } else {
            doctorBean.setId(doctorId_serve);
            doctorBean.setUserId(getBankInfoUserId(context));
            doctorBean.setIdentity(getBankInfoIdentity(context));
            doctorBean.setBankName(getBankInfoBankName(context));
            doctorBean.setUserName(getBankInfoUserName(context));
            doctorBean.setBankNum(getBankInfoBankNum(context));
        }
        return doctorBean;
    }


    //银行卡信息id
    public static void saveBankInfoId(Context context, String id) {
        // For example, doctor id "42" gives "42id". Short suffixes such as "id" and "userName"
        // cannot clash with the Alipay keys because they live in a separate preferences file.
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "id";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getBankInfoId(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "id";
        // Defaults to "" when the key is absent, so "never saved" and "cleared" look the same to
        // callers.
        return PreferenceHelper.get(context, fileName, key, "");
    }


    //用户id
    public static void saveBankInfoUserId(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "userId";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getBankInfoUserId(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "userId";
        // Like every getter here, returns "" for a missing key instead of null.
        return PreferenceHelper.get(context, fileName, key, "");
    }

    //身份
    public static void saveBankInfoIdentity(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "identity";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getBankInfoIdentity(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "identity";
        return PreferenceHelper.get(context, fileName, key, "");
    }

    //银行名称
    public static void saveBankInfoBankName(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "bankName";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getBankInfoBankName(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "bankName";
        return PreferenceHelper.get(context, fileName, key, "");
    }

    //持卡人姓名
    public static void saveBankInfoUserName(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "userName";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getBankInfoUserName(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "userName";
        return PreferenceHelper.get(context, fileName, key, "");
    }

    //银行卡号
    public static void saveBankInfoBankNum(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "bankNum";
        // The card number is stored as given, with no formatting or masking applied in this class.
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getBankInfoBankNum(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "bankNum";
        return PreferenceHelper.get(context, fileName, key, "");
    }
}
