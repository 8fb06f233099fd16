package com.belrebex.mango.common.storage;

import android.content.SharedPreferences;

/**
 * Wraps one SharedPreferences file. Each put is applied at once (apply(): memory now, disk in the
 * background). Absent strings read as "".
 */
public final class PrefsProxy {

    public final SharedPreferences sharedPreferences;

    public PrefsProxy(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    /**
     * The string under the key, "" when absent.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Same as getString.
     */
    public String getStringOrEmpty(String key) {
        return sharedPreferences.getString(key, "");
    }

    public PrefsProxy putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
        return this;
    }

    public PrefsProxy putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
        return this;
    }

    public PrefsProxy putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
        return this;
    }

    public PrefsProxy putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public PrefsProxy remove(String key) {
        sharedPreferences.edit().remove(key).apply();
        return this;
    }

    /**
     * Removes every key of the file.
     */
    public PrefsProxy clear() {
        sharedPreferences.edit().clear().apply();
        return this;
    }
}
