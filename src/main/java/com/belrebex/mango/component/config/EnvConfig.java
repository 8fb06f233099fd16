/*
 * Chooses which server environment the app talks to and loads that environment's properties file
 * from the assets config folder into ConfigCenter. At startup, configure reads the saved
 * environment index from shared preferences, falling back to ONLINE, and loads the matching file.
 * At runtime, setEnv switches the environment, reloads the file, notifies listeners and saves the
 * choice. The chosen Env lives in one static field that current and the is* checks read.
 */
package com.belrebex.mango.component.config;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.App;

import java.io.InputStream;
import java.util.Properties;

public final class EnvConfig {

    private static Env env = Env.ONLINE;

    public void configure(ConfigCenter configCenter) {

        SharedPreferences sp = AppSPrefs.getSharedPrefs();
        // The stored value is an Env ordinal; 2 is ONLINE, which is also the default when nothing
        // has been saved.
        int envInt = sp.getInt(ConfigKeys.envSetting, 2);
        // Out-of-range values, for example 5 or -1, are clamped to ONLINE so the values() lookup
        // below cannot throw.
        if (envInt < 0 || envInt > 2) {
            envInt = 2;
        }
        env = Env.values()[envInt];
        loadConfigFile(configCenter);

        Tags.Config.info("init evn success evn=" + env);
    }

    public static Env current() {
        return env;
    }

    public static boolean isDaily() {
        return env == Env.DAILY;
    }

    public static boolean isPre() {
        return env == Env.PRE;
    }

    public static boolean isOnline() {
        return env == Env.ONLINE;
    }

    private void loadConfigFile(ConfigCenter configCenter) {
        InputStream is = null;
        try {
            AssetManager am = App.getInstance().getAssets();
            is = am.open("config/" + env.fileName);
            Properties p = new Properties();
            p.load(is);

            // putAll merges over existing keys, so keys absent from the new file keep their
            // earlier values after a switch.
            configCenter.putAll(p);
        } catch (Exception e) {
            Tags.Config.error(e, "load config error");
        } finally {
            IOs.closeQuietly(is);
        }
    }

    /**
     * 设置服务器环境如预生产、日常、线上等
     */
    public void setEnv(Env env) {
        EnvConfig.env = env;

        loadConfigFile(ConfigCenter.instance);
        ConfigCenter.instance.notifyChange();

        AppSPrefs.getPrefs().putInt(ConfigKeys.envSetting, env.ordinal());
    }


    public enum Env {

        DAILY("config-daily.properties"),
        PRE("config-pre.properties"),
        ONLINE("config-online.properties");

        public final String fileName;

        /**
         * Raw resource ids of the client key store and the trust store; 0 means the app ships none
         * for this environment, and SSLManager then uses the platform's default trust.
         */
        public final int keyStoreRawId;
        public final int trustStoreRawId;

        Env(String fileName) {
            this.fileName = fileName;
            this.keyStoreRawId = 0;
            this.trustStoreRawId = 0;
        }

    }

}
