/*
 * Keeps the logged-in doctor's account in a process-wide singleton, caching an Account in memory
 * and mirroring it in the app's SharedPreferences. Account-related server calls go through Apis,
 * which either return an ApiResult directly or deliver it to an ApiCallback. Several of these
 * calls read the phone number and password from the cached account, so those must be saved first.
 * It also keeps the JPush alias in step with the current user, recording the alias the push
 * service accepted so it is re-sent only when it changes.
 */
package com.belrebex.mango.doctor.model.manager;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.JsonObject;
import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.account.LoginDO;
import com.belrebex.mango.doctor.model.domain.account.RegisteredDO;
import com.belrebex.mango.doctor.model.domain.me.AlipayInfoBean;
import com.belrebex.mango.doctor.model.domain.me.BankInfoBean;
import com.belrebex.mango.doctor.model.sp.AlipayInfoSPrefsHelper;
import com.belrebex.mango.doctor.model.sp.BankInfoSPrefsHelper;
import com.belrebex.mango.doctor.service.PushDispatcherService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AccountManager implements TagAliasCallback {
    /**
     * Both constants refer to the same single object.
     */
    public static final AccountManager INSTANCE = new AccountManager();
    public static final AccountManager instance = INSTANCE;

    /**
     * Filled lazily by getAccount and cleared by logout; null means the next read reloads it from
     * preferences.
     */
    private Account account;

    public void saveAccount(final Account account) {
        this.account = account;
        // apply writes the preferences asynchronously, but the in-memory field is already set, so
        // reads in this process see the new account at once.
        AppSPrefs.getSharedPrefs()
                .edit()
                .putInt("userId", account.userId)
                .putString("phoneNum", account.phoneNum)
                .putString("token", account.token)
                .putString("password", account.password)
                .apply();
    }

    public void savePhoneNum(final String phoneNum) {
        AppSPrefs.getPrefs().putString("phoneNum", phoneNum);
        // getAccount first loads the cache if it is empty, so the update always lands on an
        // existing object.
        getAccount().phoneNum = phoneNum;
    }

    public void savePassword(final String password) {
        AppSPrefs.getPrefs().putString("password", password);
        getAccount().password = password;
    }

    public Account getAccount() {
        // Never returns null: missing keys fall back to userId 0 and empty strings, which is what
        // a logged-out user looks like.
        if (account == null) {
            SharedPreferences sharedPreferences = AppSPrefs.getSharedPrefs();
            int userId = sharedPreferences.getInt("userId", 0);
            String phoneNum = sharedPreferences.getString("phoneNum", "");
            String token = sharedPreferences.getString("token", "");
            String password = sharedPreferences.getString("password", "");
            account = new Account(userId, token, phoneNum, password);
        }

        return account;
    }

    public void saveBankInfo(final BankInfoBean bankInfo) {
        BankInfoSPrefsHelper.save(bankInfo);
    }

    public BankInfoBean getBankInfo() {
        return BankInfoSPrefsHelper.load();
    }

    public void saveAlipayInfo(final AlipayInfoBean alipayInfoBean) {
        AlipayInfoSPrefsHelper.save(alipayInfoBean);
    }

    public AlipayInfoBean getAlipayInfo() {
        return AlipayInfoSPrefsHelper.load();
    }

    /**
     * Drops the cached bank card and Alipay account.
     */
    public void clearCache() {
        BankInfoSPrefsHelper.clear();
        AlipayInfoSPrefsHelper.clear();
    }

    public boolean isPhoneRegistered(final String phoneNum) {
        ApiResult<RegisteredDO> result = Apis.IS_REGISTERED.execute(phoneNum);
        // A missing data payload counts as not registered.
        return result.getData() != null && result.getData().isRegistered();
    }

    public ApiResult<String> requestVerifyCode(final String phoneNum) {
        return Apis.GET_VERIFY_CODE.execute(phoneNum);
    }

    public void register(final ApiCallback<LoginDO> apiCallback,
                         final String name, final String titleId, final String deptId,
                         final String organizationId, final String useInvitingCode) {
        Map<String, String> data = new HashMap<>();
        data.put("phoneType", "android");
        data.put("name", name);
        // The phone number and password come from the saved account, so savePhoneNum and
        // savePassword must be called before registering.
        data.put("phoneNum", getAccount().phoneNum);
        data.put("password", getAccount().password);
        data.put("titleId", titleId);
        data.put("deptId", deptId);
        data.put("organizationId", organizationId);
        data.put("useInvitingCode", useInvitingCode);
        Apis.CREATE_DOCTOR.enqueue(apiCallback, data);
    }

    public ApiResult<String> checkVerifyCode(final String phoneNum, final String verifyCode) {
        Map<String, String> data = new HashMap<>();
        data.put("phoneNum", phoneNum);
        data.put("code", verifyCode);
        return Apis.SUBMIT_VERIFY_CODE.execute(data);
    }

    public ApiResult<String> resetPassword(final String password) {
        Map<String, String> data = new HashMap<>();
        data.put("phoneNum", getAccount().phoneNum);
        data.put("password", password);
        // The phone number comes from the saved account, and the local password is overwritten
        // only when the server reports success.
        final ApiResult<String> result = Apis.UPDATE_PASSWORD_BY_CODE.execute(data);
        if (result.isSuccess()) { //持久化密码
            savePassword(password);
        }
        return result;
    }

    public void changePassword(final ApiCallback<String> apiCallback, final String oldPassword, final String newPassword) {
        Map<String, String> data = new HashMap<>();
        data.put("oldPassword", oldPassword);
        data.put("newPassword", newPassword);
        Apis.UPDATE_DOCTOR_PASSWORD.enqueue(apiCallback, data);
    }

    public void verifyInvitingCode(final ApiCallback<RegisteredDO> apiCallback,
            final String invitingCode) {
        Apis.VERIFY_INVITING.enqueue(apiCallback, invitingCode);
    }

    public void bindInvitingCode(final ApiCallback<String> apiCallback, final String invitingCode) {
        Apis.BIND_INVITING_CODE.enqueue("invitingCode", invitingCode, apiCallback);
    }

    public ApiResult<JsonObject> fetchBankAndAlipayInfo() {
        return Apis.GET_BANK_AND_ALIPAY_INFO.execute();
    }

    public void uploadLocation(double latitude, double longitude) {
        Map<String, Double> data = new HashMap<>();
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        Apis.UPDATE_LOCATION.execute(data);
    }

    public void updatePushAlias() {
        if (JPushInterface.d(App.getInstance())) {
            JPushInterface.b(App.getInstance());
        }
        // pushAlias holds the alias last confirmed by gotResult.
        String localAlias = AppSPrefs.getPrefs().getString("pushAlias");
        String remoteAlias = "nologin";
        Account account = getAccount();
        // For example, userId 42 gives the alias doctor42, while userId 0 from a logged-out cache
        // keeps nologin.
        if (account != null && account.userId > 0) {
            remoteAlias = "doctor" + account.userId;
        }

        // Only a changed alias is sent; gotResult records the outcome, so a failed attempt is
        // retried on the next call.
        if (!remoteAlias.equals(localAlias)) {
            JPushInterface.setAlias(App.getInstance(), remoteAlias, this);
        }
    }

    public void stopPush(){
        // Clears the alias with this object as callback, so gotResult updates the stored pushAlias
        // once the push service answers.
        JPushInterface.setAlias(App.getInstance(), null, this);
        JPushInterface.c(App.getInstance());
        App.getInstance().stopService(new Intent(App.getInstance(), PushDispatcherService.class));
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // Stores the alias only on result code 0 with a non-empty alias; any other outcome removes
        // it, which makes updatePushAlias send again next time.
        if (code == 0 && !Strings.isEmpty(alias)) {
            AppSPrefs.getPrefs().putString("pushAlias", alias);
        } else {
            AppSPrefs.getPrefs().remove("pushAlias");
        }
    }

    public void logout() {
        AppSPrefs.getSharedPrefs()
                .edit()
                .remove("userId")
                .remove("token")
                .remove("phoneNum")
                .remove("password")
                .apply();
        // Dropping the cache makes the next getAccount rebuild from the now-cleared preferences,
        // giving userId 0.
        account = null;
    }
}
