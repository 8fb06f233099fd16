/*
 * Names of configuration keys. Some index ConfigCenter, while envSetting and logEnabledTags name
 * values that EnvConfig and LogConfig keep in shared preferences.
 */
package com.belrebex.mango.component.config;

public interface ConfigKeys {

    /** Information*/
    String verCode = "ver.code";
    String verName = "ver.name";

    /** Log*/
    String logEnabledTags = "log.enabled.tags";
    String logEnabled = "log.enabled";

    /** Environment*/
    String envSetting  = "env.setting";
    String apiServerAddr = "api.server.addr";
    String imgServerAddr = "img.server.addr";
    String h5ServerAddr  = "h5.server.addr";

    /** Network */
    String apiConnectTimeout = "api.connect.timeout";
    String imgUploadTimeout = "img.upload.timeout";

    /**
     * ApkConfig stores the APP_CHANNEL meta-data under this key.
     */
    String channel = "channel";

}
