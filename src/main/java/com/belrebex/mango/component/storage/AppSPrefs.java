/*
 * Static facade over the app's preferences, each store obtained from SPrefsManager with the App
 * instance as context, so App.getInstance() must be ready before any call. The typed getters and
 * setters work on the default store. On a missing key they return "", 0 or false. Objects are
 * stored as JSON strings through Jsons. The per-doctor methods open a separate store named by
 * SPrefsKeys.doctorCommonKey(userId): they read through its SharedPreferences and write through
 * its PrefsProxy, and keep the patient-message flag, the sign-in time and the sign-in day count
 * there.
 */
package com.belrebex.mango.component.storage;

import android.content.SharedPreferences;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.storage.PrefsProxy;
import com.belrebex.mango.common.storage.SPrefsManager;
import com.belrebex.mango.doctor.App;

public final class AppSPrefs {

    /**
     * A missing key yields "" rather than null, so callers cannot tell an absent value from a
     * stored empty one.
     */
    public static String getString(String key) {
        SharedPreferences prefs = getSharedPrefs();
        return prefs.getString(key, "");
    }
    
    /**
     * apply updates the in-memory store at once and writes to disk in the background, so a
     * following getString already sees the value.
     */
    public static void putString(String key, String value){
        SharedPreferences prefs = AppSPrefs.getSharedPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value).apply();
    }

     /**
      * A missing key gives 0; a value stored under the key with another type makes
      * SharedPreferences throw ClassCastException.
      */
     public static  int getInt(String key) {
         SharedPreferences prefs = getSharedPrefs();
        return prefs.getInt(key, 0);
    }
    
    public static void putInt(String key, int value){
         SharedPreferences prefs = AppSPrefs.getSharedPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value).apply();
    }

    public static long getLong(String key){
        SharedPreferences prefs = getSharedPrefs();
        return prefs.getLong(key, 0);
    }
    
    public static void putLong(String key, long value){
       SharedPreferences prefs = AppSPrefs.getSharedPrefs();
       SharedPreferences.Editor edit = prefs.edit();
       edit.putLong(key, value).apply();
   }
    
    public static boolean getBoolean(String key){
        SharedPreferences prefs = getSharedPrefs();
        return prefs.getBoolean(key, false);
    }
    
    public static void putBoolean(String key, boolean value){
       SharedPreferences prefs = AppSPrefs.getSharedPrefs();
       SharedPreferences.Editor edit = prefs.edit();
       edit.putBoolean(key, value).apply();
   }
    
    /**
     * Serialises data with Jsons.toJson and stores the text as a string; getObject with the
     * matching class reads it back.
     */
    public static void putObject(String key, Object data) {
        SharedPreferences.Editor edit = getSharedPrefs().edit();
        edit.putString(key, Jsons.toJson(data)).apply();
    }
    
    /**
     * Reads with a null default so an absent key can be distinguished. A stored non-empty string
     * is turned back into clazz by Jsons.fromJson; otherwise the result is null.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        SharedPreferences prefs = getSharedPrefs();
        String s = prefs.getString(key, null);
        if (!Strings.isEmpty(s)) {
            return Jsons.fromJson(s, clazz);
        } else {
            return null;
        }
    }

    /**
     * Both PrefsProxy getters and both SharedPreferences getters resolve the store through
     * SPrefsManager. The SharedPreferences ones return the sharedPreferences field of the same
     * proxy, so reads and proxy writes hit the same store.
     */
    public static PrefsProxy getPrefs() {
        return SPrefsManager.getDefaultPrefs(App.getInstance());
    }
    
    public static PrefsProxy getPrefs(String name) {
        return SPrefsManager.getPrefs(App.getInstance(), name);
    }
    
    public static SharedPreferences getSharedPrefs() {
        return SPrefsManager.getDefaultPrefs(App.getInstance()).sharedPreferences;
    }

    public static SharedPreferences getSharedPrefs(String name) {
        return SPrefsManager.getPrefs(App.getInstance(), name).sharedPreferences;
    }

    /**
     * Reads from the store named by doctorCommonKey, e.g. userId "7" opens "doctor.common.7";
     * false when the flag was never set.
     */
    public static boolean getPatientMsg(String userId) {
        return getSharedPrefs(SPrefsKeys.doctorCommonKey(userId))
                .getBoolean(SPrefsKeys.PATIENT_MSG, false);
    }

    /**
     * Writes through the PrefsProxy of the same per-doctor store that getPatientMsg reads from.
     */
    public static void setPatientMsg(boolean patientMsg,String userId) {
        getPrefs(SPrefsKeys.doctorCommonKey(userId))
                .putBoolean(SPrefsKeys.PATIENT_MSG, patientMsg);
    }

    /**
     * Defaults to -1, unlike the default store's getLong, which gives 0, so an unset sign-in time
     * differs from a stored 0.
     */
    public static long getSignToday(String userId) {
        return getSharedPrefs(SPrefsKeys.doctorCommonKey(userId))
                .getLong(SPrefsKeys.SIGN_TODAY, -1);
    }

    public static void setSignToday(String userId,long time) {
        getPrefs(SPrefsKeys.doctorCommonKey(userId))
                .putLong(SPrefsKeys.SIGN_TODAY, time);
    }

    /**
     * A doctor who never signed in gets 0; setSignDays writes the same key in the same per-doctor
     * store.
     */
    public static int getSignDays(String userId) {
        return getSharedPrefs(SPrefsKeys.doctorCommonKey(userId)).getInt(SPrefsKeys.SIGN_DAYS, 0);
    }

    public static void setSignDays(String userId, int days) {
        getPrefs(SPrefsKeys.doctorCommonKey(userId))
                .putInt(SPrefsKeys.SIGN_DAYS, days);
    }

}
