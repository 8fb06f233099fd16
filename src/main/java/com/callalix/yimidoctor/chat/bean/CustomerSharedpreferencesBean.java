package com.callalix.yimidoctor.chat.bean;

import android.content.Context;
import android.text.TextUtils;

import com.callalix.yimidoctor.util.PreferenceHelper;

/**
 * 客服的 sharedpreferences
 */
public class CustomerSharedpreferencesBean {

    /**
     * All customer keys live in this one preferences file.
     */
    private static String fileName = "customer";

    /**
     * clear customer sharedpreferences file content
     *
     * @param context context
     */
    public static void deleteCustomerBean(Context context) {

        // Clearing overwrites each key with the values of a new CustomerBean. The file itself is
        // not removed.
        saveCustomerBean(context, new CustomerBean());

    }

    /**
     * save customerBean object to SharedPreferences
     *
     * @param context      context
     * @param customerBean customerBean
     */
    public static void saveCustomerBean(Context context, CustomerBean customerBean) {

        // The four keys are written by separate calls, one per field.
        CustomerSharedpreferencesBean.saveCustomerId(context, customerBean.getId());
        CustomerSharedpreferencesBean.saveRealName(context, customerBean.getRealName());
        CustomerSharedpreferencesBean.savePhoneNum(context, customerBean.getPhoneNum());
        CustomerSharedpreferencesBean.saveCustomerGid(context, customerBean.getGid());
    }

    /**
     * get customerBean object from SharedPreferences;
     *
     * @param context context
     * @return return customerBean
     */
    public static CustomerBean getCustomerBean(Context context) {

        CustomerBean customerBean = new CustomerBean();
        customerBean.setId(CustomerSharedpreferencesBean.getCustomerId(context));
        customerBean.setRealName(CustomerSharedpreferencesBean.getRealName(context));
        customerBean.setPhoneNum(CustomerSharedpreferencesBean.getPhoneNum(context));
        customerBean.setGid(CustomerSharedpreferencesBean.getCustomerGid(context));
        // Only the gid decides presence. With an empty gid, null is returned even when id, name
        // and phone are stored.
        if (TextUtils.isEmpty(customerBean.getGid())) {
            return null;
        } else {
            return customerBean;
        }
    }

    /**
     * save the customer service person id
     *
     * @param context    the context
     * @param customerId the customer service person
     */
    public static void saveCustomerId(Context context, String customerId) {
        PreferenceHelper.putString(context, fileName, "customerId", customerId);
    }

    /**
     * get customer service person id
     */
    public static String getCustomerId(Context context) {
        // A missing key reads as "", as do the other getters here.
        return PreferenceHelper.getString(context, fileName, "customerId", "");
    }

    /**
     * save the customer service person name
     *
     * @param context    the context
     * @param customerId the customer service person name
     */
    public static void saveRealName(Context context, String customerId) {
        // The value stored under "customerRealName" is the name passed in as customerId.
        PreferenceHelper.putString(context, fileName, "customerRealName", customerId);
    }

    /**
     * get the customer service person name
     */
    public static String getRealName(Context context) {
        return PreferenceHelper.getString(context, fileName, "customerRealName", "");
    }

    /**
     * save customer service phone numbers
     *
     * @param context   context
     * @param phoneName customer service phone numbers
     */
    public static void savePhoneNum(Context context, String phoneName) {
        PreferenceHelper.putString(context, fileName, "customerPhoneNum", phoneName);
    }

    /**
     * get customer service phone numbers
     *
     * @param context context
     * @return customer service phone numbers
     */
    public static String getPhoneNum(Context context) {
        return PreferenceHelper.getString(context, fileName, "customerPhoneNum", "");
    }

    /**
     * save customer gid
     *
     * @param context context
     * @param Gid     customer gid
     */
    public static void saveCustomerGid(Context context, String Gid) {
        PreferenceHelper.putString(context, fileName, "customerGid", Gid);
    }

    /**
     * get customer gid
     */
    public static String getCustomerGid(Context context) {
        return PreferenceHelper.getString(context, fileName, "customerGid", "");
    }
}
