/*
 * Checks for app upgrades against the server and keeps the last result in shared preferences under
 * one key, which checkVersionUpgrade, saveVersionUpgradeInfo and getVersionUpgradeInfo all read or
 * write. A check only goes to the network when forced, when nothing is cached, when the cached
 * info is over its limit, or when it marks a forced update; otherwise it returns a 500 failure
 * without changing anything. reportException separately posts a crash report and returns whether
 * that call succeeded.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.model.domain.client.VersionUpgradeInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MangoClientManager {

    /**
     * Shared instance; the class has no fields, so its state lives only in preferences.
     */
    public static final MangoClientManager INSTANCE = new MangoClientManager();


    /**
     * 非手动检查时，若本地缓存存在、未超出检查间隔且不是强制升级，
     * 则数据不变，直接失败返回
     */
    public ApiResult<VersionUpgradeInfo> checkVersionUpgrade(boolean isForceCheck) {
        ApiResult<VersionUpgradeInfo> updateResult;
        VersionUpgradeInfo info =
                AppSPrefs.getObject("version_upgrade_info", VersionUpgradeInfo.class);
        if (isForceCheck || info == null || info.overLimit() || info.isForceUpdate()) {
            Map<String, String> params = new HashMap<>();
            params.put("version", ApkConfig.getVersion());
            params.put("phoneType", "Android");
            params.put("identity", "doctor");
            updateResult = Apis.VERSION_CHECK_UPDATE.execute(params, Collections.<String, String>emptyMap());
            // 若成功或返回码为725，更新本地缓存数据
            if (updateResult.success() || updateResult.code() == 725) {
                VersionUpgradeInfo result = updateResult.data();
                // A reply with no body still refreshes the cache, using the running app version as
                // the version.
                if (result == null) {
                    result = new VersionUpgradeInfo();
                    result.setVersion(ApkConfig.getVersion());
                }
                // 沿用缓存中的版本和下载id
                if (info != null) {
                    result.setOldVersion(info.getVersion());
                    result.setDownloadId(info.getDownloadId());
                }
                result.setLastCheckTime(System.currentTimeMillis());
                // Only check time, download id, version and type are copied into the cached
                // object, so fields such as oldVersion set above aren't persisted.
                VersionUpgradeInfo cache = new VersionUpgradeInfo();
                cache.setLastCheckTime(result.getLastCheckTime());
                cache.setDownloadId(result.getDownloadId());
                cache.setVersion(result.getVersion());
                cache.setType(result.getType());
                AppSPrefs.putObject("version_upgrade_info", cache);

                // 如果只是手动更新的，非手动检查时返回失败
                if (updateResult.data() != null && !isForceCheck && updateResult.data().onlyManualUpdate()) {
                    // This runs after the cache write, so the check time is still recorded even
                    // though the caller sees a failure.
                    updateResult = JsonResult.failure(500, null);
                }
            }
        } else {
            updateResult = JsonResult.failure(500, null);
        }

        return updateResult;
    }

    /**
     * 直接保存更新版本信息
     */
    public void saveVersionUpgradeInfo(VersionUpgradeInfo info) {
        AppSPrefs.putObject("version_upgrade_info", info);
    }


    public VersionUpgradeInfo getVersionUpgradeInfo() {
        VersionUpgradeInfo results = AppSPrefs.getObject("version_upgrade_info", VersionUpgradeInfo.class);
        // With nothing cached, callers get an object carrying the current app version instead of
        // null.
        if (results == null) {
            results = new VersionUpgradeInfo();
            results.setVersion(ApkConfig.getVersion());
        }
        return results;
    }
    /**
     * 上报崩溃信息
     */
    public boolean reportException(String errorReport) {
        Map<String, String> params = new HashMap<>();
        params.put("versionNum", ApkConfig.getVersion());
        params.put("typeNum", "");
        params.put("type", "android");
        params.put("deviceNum", "");
        params.put("exceptionDate", errorReport);
        return Apis.WRITE_APP_EXCEPTION_LOG.execute(params).success();
    }
}
