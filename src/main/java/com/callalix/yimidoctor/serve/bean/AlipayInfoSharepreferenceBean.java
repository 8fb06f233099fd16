/*
 * Stores a doctor's Alipay id, account and user name in the "alipayFile" preferences. Each key is
 * the current doctor id from DoctorSharepreferenceBean followed by a fixed suffix, so different
 * doctor ids on one device keep separate values. saveDoctorAlipayInfoBean writes all three fields,
 * clearAlipayInfoBean overwrites them with empty strings, and getDoctorAlipayInfoBean rebuilds a
 * bean only when the stored id is non-empty. Because keys are built at call time, a read finds the
 * values only while getDoctorID returns the same id it returned when they were written.
 */
package com.callalix.yimidoctor.serve.bean;

import android.content.Context;

import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.PreferenceHelper;

public class AlipayInfoSharepreferenceBean {
    private static String fileName = "alipayFile";


    /**
     * A null bean is ignored and the stored values are left unchanged. Otherwise each field is
     * written in its own put call.
     */
    public static void saveDoctorAlipayInfoBean(Context context, AlipayInfoBean alipayInfoBean) {
        if (null != alipayInfoBean) {
            saveAlipayId(context, alipayInfoBean.getId());
            saveAlipayAccount(context, alipayInfoBean.getAccount());
            saveAlipayUserName(context, alipayInfoBean.getUserName());
        }
    }

    //清除支付宝信息
    public static void clearAlipayInfoBean(Context context) {
        // Writes empty strings instead of removing keys. getDoctorAlipayInfoBean treats an empty
        // id as no account saved.
        saveAlipayId(context, "");
        saveAlipayAccount(context, "");
        saveAlipayUserName(context, "");
    }

    //获取支付宝信息的bean，未保存时返回null
    public static AlipayInfoBean getDoctorAlipayInfoBean(Context context) {
        AlipayInfoBean doctorBean = new AlipayInfoBean();
        String doctorId_serve = getAlipayId(context);
        // Only the id decides presence: a stored account or user name with an empty id still
        // yields null.
        if (doctorId_serve.equals("")) {
            doctorBean = null;
        } else {
            doctorBean.setId(doctorId_serve);
            doctorBean.setAccount(getAlipayAccount(context));
            doctorBean.setUserName(getAlipayUserName(context));
        }
        return doctorBean;
    }


    //支付宝信息id
    public static void saveAlipayId(Context context, String id) {
        // For example, doctor id "42" gives the key "42alipayId".
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "alipayId";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getAlipayId(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "alipayId";
        // Returns "" when nothing was saved under this doctor id, which is the case
        // getDoctorAlipayInfoBean tests for.
        return PreferenceHelper.get(context, fileName, key, "");
    }


    //支付宝账号
    public static void saveAlipayAccount(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "alipayAccount";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getAlipayAccount(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "alipayAccount";
        return PreferenceHelper.get(context, fileName, key, "");
    }

    //支付宝用户名
    public static void saveAlipayUserName(Context context, String id) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "alipayUserName";
        PreferenceHelper.put(context, fileName, key, id);
    }

    public static String getAlipayUserName(Context context) {
        String key = DoctorSharepreferenceBean.getDoctorID(context) + "alipayUserName";
        return PreferenceHelper.get(context, fileName, key, "");
    }
}
