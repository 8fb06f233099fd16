/*
 * Holds the signed-in doctor's profile and wraps the doctor-side server calls. The profile lives
 * in the doctor field and in shared preferences under "doctor.info": getDoctor reads preferences
 * only while the field is null, and setDoctor writes both; refreshDoctor and updateDoctorInfo
 * store through setDoctor. Methods returning ApiResult call execute and hand back its result
 * directly, while the void ones enqueue and report through the ApiCallback. refreshDoctor,
 * updateDoctorInfo and sendUserText read the account from AccountManager.INSTANCE, so an account
 * must be present before they run.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.model.domain.me.CodeImageBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.domain.me.RemindSetting;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * doctor管理类
 */
@PerActivity
public final class DoctorManager {
    /**
     * INSTANCE is bound to the object held here when the class initializes; assigning a new object
     * to instance later leaves INSTANCE pointing at the first one.
     */
    public static DoctorManager instance = new DoctorManager();
    public static final DoctorManager INSTANCE = instance;
    /**
     * In-memory copy of the profile; null until it is loaded from preferences or set, and null
     * again after clearDoctor.
     */
    private DoctorBean doctor;

    /**
     * 获取doctor，如果没有获取到，返回null。
     * 如果需要请求后台，调用refreshDoctor()请求。
     */
    public DoctorBean getDoctor() {
        // Only a null field triggers the preference read; if nothing is stored the field stays
        // null and the next call reads preferences again.
        if (doctor == null) {
            doctor = AppSPrefs.getObject("doctor.info", DoctorBean.class);
        }
        return doctor;
    }

    /**
     * Same as getDoctor.
     */
    public DoctorBean getCurrentDoctor() {
        return getDoctor();
    }

    public void setDoctor(DoctorBean doctor) {
        // Preferences are written before the field, so the stored copy and the memory copy match
        // once this returns.
        AppSPrefs.putObject("doctor.info", doctor);
        this.doctor = doctor;
    }

    public void clearDoctor() {
        // Clears the memory copy only; the "doctor.info" entry stays, so the next getDoctor
        // reloads the same profile from preferences.
        doctor = null;
    }

    /**
     * 刷新doctor，请求后台
     */
    public ApiResult<DoctorBean> refreshDoctor() {
        // Fetch keyed by the account's phone number; only a successful result replaces the stored
        // profile, and a failure leaves the cached one untouched.
        Account account = AccountManager.INSTANCE.getAccount();
        ApiResult<DoctorBean> result = Apis.GET_DOCTOR.execute(account.phoneNum);
        if (result.isSuccess()) {
            setDoctor(result.getData());
        }
        return result;
    }

    public ApiResult<String> updateDoctorInfo(String key, Serializable value) {
        // Sends a one-entry map, e.g. updateDoctorInfo("k", "v") posts {k: v}. After a successful
        // update the profile is fetched again and stored; the returned value is the update result,
        // so a failed re-fetch is not reported and the old profile stays cached.
        Map<String, Serializable> params = new HashMap<>();
        params.put(key, value);
        ApiResult<String> rst = Apis.UPDATE_DOCTOR_INFO.execute(params);
        if (rst.isSuccess()) {
            Account account = AccountManager.INSTANCE.getAccount();
            ApiResult<DoctorBean> result = Apis.GET_DOCTOR.execute(account.phoneNum);
            if (result.isSuccess()) {
                setDoctor(result.getData());
            }
        }
        return rst;
    }

    /**
     * Only sends the new number; neither the cached doctor nor the account is refreshed here.
     */
    public ApiResult<String> updatePhoneNum(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        return Apis.UPDATE_DOCTOR_PHONE_NUM.execute(params);
    }


    public ApiResult<List<OrganizationBean>> listOrganizations(String pid) {
        return Apis.GET_ORGANIZATIONS_BY_PID.execute(pid);
    }

    /**
     * pid "" asks for the root; level 1 includes each province's cities in childList.
     */
    public ApiResult<List<OrganizationBean>> getOrganizations(String pid, int level) {
        return Apis.GET_ORGANIZATIONS.execute(pid, level);
    }

    /**
     * The organizations under pid, e.g. the cities of a province, with level as in getOrganizations.
     */
    public ApiResult<List<OrganizationBean>> getChildOrganizations(String pid, int level) {
        return getOrganizations(pid, level);
    }

    public ApiResult<List<DoctorDeptBean>> listDepartments() {
        return Apis.GET_DEPTS.execute();
    }

    public ApiResult<List<ProfessionalBean>> listProfessionals() {
        return Apis.GET_TITLES.execute();
    }

    /**
     * 获取二维码URL
     *
     * @param doctorId 医生id
     */
    public ApiResult<CodeImageBean> getCodeImage(String doctorId) {
        return Apis.GET_QR_CODE_INFO.execute(doctorId);
    }

    /**
     * 反馈
     */
    public void sendUserText(String text, ApiCallback<String> callback) {
        // Feedback body: the account's userId as a string, fixed identity "doctor" and platform
        // "android", the app version from ApkConfig, and the text; the outcome arrives in
        // callback.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountManager.INSTANCE.getAccount().userId));
        params.put("userIdentity", "doctor");
        params.put("phoneType", "android");
        params.put("version", ApkConfig.getVersion());
        params.put("text", text);
        Apis.FEEDBACK.enqueue(callback, params);
    }

    /**
     * 上传名片照片
     */
    public void submitExaminePhoto(ApiCallback<String> callback, String examinePhoto) {
        // Needs a profile in memory or preferences: with none, getDoctor returns null and getId
        // throws NullPointerException before anything is sent. The photo goes out with
        // examineState "1".
        DoctorBean doctorBean = getDoctor();
        Map<String, String> params = new HashMap<>();
        params.put("examinePhoto", examinePhoto);
        params.put("examineState", String.valueOf(1));
        params.put("doctorId", doctorBean.getId());
        Apis.UPDATE_EXAMINE_STATUS.enqueue(params, callback);
    }

    /**
     *获取推送设置
     */
    public void fetchRemindSetting(ApiCallback<RemindSetting> callback) {
        Apis.GET_REMIND_SETTING.enqueue(callback);
    }

    /**
     * 更新推送---我的消息提醒
     */
    public void setNoRemind(ApiCallback<String> callback, boolean noRemind) {
        // The flag is inverted for the server: noRemind true sends "0" and false sends "1" for the
        // "inf" switch.
        Apis.SET_SWITCH.enqueue("inf", noRemind ? "0" : "1", callback);
    }
}
