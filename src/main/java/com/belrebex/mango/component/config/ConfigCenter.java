/*
 * Holds the app's configuration as string key/value pairs in one shared Properties object. At
 * startup, init runs the APK, environment, log and daily configurators in that order and passes
 * each of them the single instance. Later reads go through the static getters, and values are
 * parsed to numbers only when they are read.
 */
package com.belrebex.mango.component.config;

import android.content.Context;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.event.ConfigChangeEvent;
import com.belrebex.mango.component.event.EventBus;

import java.util.Map;
import java.util.Properties;

/**
 * 配置管理中心
 * 此类对于初始配置，读取本地配置文件等进行了封装
 */
public final class ConfigCenter {

    public final static LogConfig logConfig = new LogConfig();
    public final static ApkConfig apkConfig = new ApkConfig();
    public final static EnvConfig envConfig = new EnvConfig();
    public final static DailyConfig dailyConfig = new DailyConfig();

    public final static ConfigCenter instance = new ConfigCenter();
    final Properties properties = new Properties();

    public static void init(Context context) {
        // Order matters for keys set by more than one step: EnvConfig's file is merged after the
        // channel is stored, so a channel key in that file would replace it.
        apkConfig.configure(instance);
        envConfig.configure(instance);
        logConfig.configure(instance);
        dailyConfig.configure(instance);
    }

    void put(String key, String value) {
        properties.put(key, value);
    }

    void putAll(Map m) {
        properties.putAll(m);
    }

    void notifyChange() {
        EventBus.post(new ConfigChangeEvent());
    }

    public static String getString(String key) {
        return instance.properties.getProperty(key);
    }

    public static int getInt(String key, int defVal) {
        return Strings.parseInt(instance.properties.getProperty(key), defVal);
    }

    public static long getLong(String key, int defVal) {
        return Strings.parseLong(instance.properties.getProperty(key), (long) defVal);
    }

}
