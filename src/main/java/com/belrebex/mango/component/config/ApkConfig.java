package com.belrebex.mango.component.config;

import android.os.Bundle;

import com.belrebex.mango.common.util.Apks;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.App;

/**
 * Reads package-level settings: the channel from manifest meta-data and the persisted debug flag.
 */
public final class ApkConfig {

    /**
     * Version name and code are fixed in this class, not read from the installed package.
     */
    private static String version = "1.4.1";
    private static int versionCode = 21;

    public static boolean debugModel = false;

    public void configure(ConfigCenter configCenter) {
        Bundle apkConfig = Apks.getMetaData(App.getInstance());
        // Without meta-data the channel key is never stored and getString returns null for it; a
        // missing APP_CHANNEL entry falls back to "belrebex".
        if (apkConfig != null) {
            //配置渠道号
            configCenter.put(ConfigKeys.channel, apkConfig.getString("APP_CHANNEL", "belrebex"));
        }

        // Once true, debugModel stays true; the preference is read only while it is false.
        if (!debugModel) {
            // This is a static field, so the result is shared by every ApkConfig instance.
            debugModel = AppSPrefs.getBoolean("debug_model");
        }

    }

    public static String getVersion() {
        return version;
    }

    public static int getVersionCode() {
        return versionCode;
    }

}
