/*
 * Keeps one Alipay payout record (id, account and user name) in the preferences file named by
 * fileName, with one string per field under a key passed through SPrefsKeys.userKey. save writes
 * the fields one by one, load rebuilds an AlipayInfoBean from them, and clear empties the whole
 * file. The stored id acts as the presence marker, so load returns null when it is empty.
 */
package com.belrebex.mango.doctor.model.sp;

import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.doctor.model.domain.me.AlipayInfoBean;

/**
 * 支付宝信息SharePreferences
 */
public final class AlipayInfoSPrefsHelper{
    private static String fileName = "alipayFile";

    /**
     * A null bean is ignored and earlier values stay in place; otherwise id, account and user name
     * are overwritten in that order.
     */
    public static void save(AlipayInfoBean alipayInfoBean){
        if(alipayInfoBean != null){
            setId(alipayInfoBean.getId());
            setAccount(alipayInfoBean.getAccount());
            setUserName(alipayInfoBean.getUserName());
        }
    }

    public static void clear(){
        AppSPrefs.getPrefs(fileName).clear();
    }

    public static AlipayInfoBean load(){
        AlipayInfoBean alipayInfoBean = new AlipayInfoBean();

        String id = getId();
        // Only the id decides whether a record exists; account and user name are not read at all
        // when it is empty.
        if(id.equals("")){
            alipayInfoBean = null;
        }else{
            alipayInfoBean.setId(id);
            alipayInfoBean.setAccount(getAccount());
            alipayInfoBean.setUserName(getUserName());
        }

        return alipayInfoBean;
    }

    public static void setId(String id){
        // All three fields use the same derivation (SPrefsKeys.userKey of a fixed name), so get
        // and set for one field must use the same literal.
        String key = SPrefsKeys.userKey("alipayId");
        AppSPrefs.getPrefs(fileName).putString(key, id);
    }
    public static String getId(){
        String key = SPrefsKeys.userKey("alipayId");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setAccount(String account){
        String key = SPrefsKeys.userKey("alipayAccount");
        AppSPrefs.getPrefs(fileName).putString(key, account);
    }
    public static String getAccount(){
        String key = SPrefsKeys.userKey("alipayAccount");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setUserName(String userName){
        String key = SPrefsKeys.userKey("alipayUserName");
        AppSPrefs.getPrefs(fileName).putString(key, userName);
    }
    public static String getUserName(){
        String key = SPrefsKeys.userKey("alipayUserName");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }


}
