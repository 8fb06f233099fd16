/*
 * Stores one bank card record (id, userId, identity, bank name, user name and card number) in the
 * preferences file named by fileName, with one string per field. save copies the bean field by
 * field, load rebuilds a BankInfoBean, and clear empties the file. The id works as the presence
 * marker: an empty stored id makes load return null without reading the other five fields. The key
 * names here are short and generic, so they stay separate from other helpers only through the
 * different file.
 */
package com.belrebex.mango.doctor.model.sp;

import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.doctor.model.domain.me.BankInfoBean;

public final class BankInfoSPrefsHelper {
    private static String fileName = "bankInfoFile";
    /**
     * Null input writes nothing and leaves the old record untouched. Fields are written one at a
     * time, so a reader running in between can see a mix of old and new values.
     */
    public static void save(BankInfoBean bankInfoBean){
        if(bankInfoBean != null){
            setId(bankInfoBean.getId());
            setUserId(bankInfoBean.getUserId());
            setIdentity(bankInfoBean.getIdentity());
            setBankName(bankInfoBean.getBankName());
            setUserName(bankInfoBean.getUserName());
            setBankNum(bankInfoBean.getBankNum());
        }
    }

    /**
     * This wipes every key in this file, including any written for other user keys.
     */
    public static void clear(){
        AppSPrefs.getPrefs(fileName).clear();
    }

    public static BankInfoBean load(){
        // The bean is created before the check and then dropped if no id is stored.
        BankInfoBean bankInfoBean = new BankInfoBean();

        String id = getId();
        // Example: after clear the id reads back empty, so load returns null even if a caller had
        // set only bankNum afterwards.
        if(id.equals("")){
            bankInfoBean = null;
        }else{
            bankInfoBean.setId(id);
            bankInfoBean.setUserId(getUserId());
            bankInfoBean.setIdentity(getIdentity());
            bankInfoBean.setBankName(getBankName());
            bankInfoBean.setUserName(getUserName());
            bankInfoBean.setBankNum(getBankNum());
        }

        return bankInfoBean;
    }

    public static void setId(String id){
        // The plain name passes through SPrefsKeys.userKey, and the same derivation is repeated in
        // each getter and setter pair below.
        String key = SPrefsKeys.userKey("id");
        AppSPrefs.getPrefs(fileName).putString(key, id);
    }
    public static String getId(){
        String key = SPrefsKeys.userKey("id");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setUserId(String userId){
        String key = SPrefsKeys.userKey("userId");
        AppSPrefs.getPrefs(fileName).putString(key, userId);
    }
    public static String getUserId(){
        String key = SPrefsKeys.userKey("userId");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setIdentity(String identity){
        String key = SPrefsKeys.userKey("identity");
        AppSPrefs.getPrefs(fileName).putString(key, identity);
    }
    public static String getIdentity(){
        String key = SPrefsKeys.userKey("identity");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setBankName(String bankName){
        String key = SPrefsKeys.userKey("bankName");
        AppSPrefs.getPrefs(fileName).putString(key, bankName);
    }
    public static String getBankName(){
        String key = SPrefsKeys.userKey("bankName");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setUserName(String userName){
        String key = SPrefsKeys.userKey("userName");
        AppSPrefs.getPrefs(fileName).putString(key, userName);
    }
    public static String getUserName(){
        String key = SPrefsKeys.userKey("userName");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }

    public static void setBankNum(String bankNum){
        String key = SPrefsKeys.userKey("bankNum");
        AppSPrefs.getPrefs(fileName).putString(key, bankNum);
    }
    public static String getBankNum(){
        String key = SPrefsKeys.userKey("bankNum");
        return AppSPrefs.getPrefs(fileName).getString(key);
    }


}
