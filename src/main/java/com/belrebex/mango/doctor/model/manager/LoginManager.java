/*
 * Sends the login request and records login times in shared preferences. Each stored time is a
 * value in milliseconds under a key built by SPrefsKeys from the loginTime index, so several
 * separate times can be kept.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.OS;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.domain.account.LoginDO;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class LoginManager {

    @Inject
    HttpApiProxy apiProxy;

    @Inject
    public LoginManager() {
    }

    /**
     * The form sends phoneNum, password, phoneType fixed to "android" and deviceNum taken from
     * OS.getImei for the app context.
     */
    public ApiResult<LoginDO> login(String account, String password) {
        Map<String, String> params = new HashMap<>();
        String phoneType = "android";
        String deviceNum = OS.getImei(App.getInstance());
        params.put("phoneNum", account);
        params.put("password", password);
        params.put("phoneType", phoneType);
        params.put("deviceNum", deviceNum);
        return Apis.LOGIN.execute(params);
    }

    public void saveLoginTime(int loginTime) {
        // Stores the current time in milliseconds under the key for this index, replacing any
        // earlier value.
        AppSPrefs.getPrefs().putLong(SPrefsKeys.lastLoginTimeKey(loginTime), System.currentTimeMillis());
    }

    public long getLoginTime(int loginTime) {
        long lastTime = AppSPrefs.getSharedPrefs().getLong(SPrefsKeys.lastLoginTimeKey(loginTime), 0);
        // An index never saved reads 0 and yields the current time, so a caller that subtracts it
        // from now gets about 0 elapsed.
        return lastTime == 0 ? System.currentTimeMillis() : lastTime;
    }

}
