/*
 * Asks the server whether a newer app version exists, and reports app exceptions.
 * checkVersionUpgrade calls the server only when the user asked, when nothing is cached, or when
 * the cached info's overLimit returns true. Otherwise it answers from the cache: the cached info
 * if it is a forced update, or a failure with code 500. The cache under "version_upgrade_info" is
 * rewritten after each accepted response.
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

public final class DoctorClientManager {

    public static final DoctorClientManager instance = new DoctorClientManager();

    public ApiResult<VersionUpgradeInfo> checkVersionUpgrade(boolean isUserInitiated) {
        VersionUpgradeInfo lastUpgradeInfo = AppSPrefs.getObject("version_upgrade_info", VersionUpgradeInfo.class);
        ApiResult<VersionUpgradeInfo> result;
        if (isUserInitiated || lastUpgradeInfo == null || lastUpgradeInfo.overLimit()) {
            Map<String, String> params = new HashMap<>();
            params.put("version", ApkConfig.getVersion());
            params.put("phoneType", "Android");
            params.put("identity", "doctor");

            VersionUpgradeInfo curUpgradeInfo;
            result = Apis.VERSION_CHECK_UPDATE.execute(params, Collections.<String, String>emptyMap());
            // Code 725 is handled like a success; any other failure saves nothing and returns the
            // server result as is.
            if (result.isSuccess() || result.getCode() == 725) {
                curUpgradeInfo = result.getData();
                // With no data, an info carrying the current app version is built, so the check
                // time is still saved.
                if (curUpgradeInfo == null) {
                    curUpgradeInfo = new VersionUpgradeInfo();
                    curUpgradeInfo.setVersion(ApkConfig.getVersion());
                }
                // The previous version becomes oldVersion, and the earlier download id is kept
                // across checks.
                if (lastUpgradeInfo != null) {
                    curUpgradeInfo.setOldVersion(lastUpgradeInfo.getVersion());
                    curUpgradeInfo.setDownloadId(lastUpgradeInfo.getDownloadId());
                }
                curUpgradeInfo.setLastCheckTime(System.currentTimeMillis());
                // The saved copy holds only the check time, download id, version and type;
                // oldVersion and any other response fields are not persisted.
                VersionUpgradeInfo saveData = new VersionUpgradeInfo();
                saveData.setLastCheckTime(curUpgradeInfo.getLastCheckTime());
                saveData.setDownloadId(curUpgradeInfo.getDownloadId());
                saveData.setVersion(curUpgradeInfo.getVersion());
                saveData.setType(curUpgradeInfo.getType());
                AppSPrefs.putObject("version_upgrade_info", saveData);
            }

        } else {
            if (lastUpgradeInfo != null && lastUpgradeInfo.isForceUpdate()) {
                result = new JsonResult<>(lastUpgradeInfo);
            } else {
                result = JsonResult.failure(500, null);
            }
        }

        return result;
    }

    public void saveUpgradeInfo(VersionUpgradeInfo info) {
        AppSPrefs.putObject("version_upgrade_info", info);
    }

    /**
     * Blocking report of the exception text with the app version; typeNum and deviceNum are sent
     * empty. Returns whether the request succeeded.
     */
    public boolean reportException(String exceptionDate) {
        Map<String, String> params = new HashMap<>();

        params.put("versionNum", ApkConfig.getVersion());
        params.put("typeNum", "");
        params.put("type", "android");
        params.put("deviceNum", "");
        params.put("exceptionDate", exceptionDate);
        return Apis.WRITE_APP_EXCEPTION_LOG.execute(params).isSuccess();
    }
}
