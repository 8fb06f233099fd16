/*
 * Drives the account screens: phone verification, checking a registration code, and loading the
 * doctor's bank and Alipay binding details, all through the injected accountManager, which must be
 * set before any call. sendVCode and the fetch branch of loadBindInfo hand their work to runTask
 * and report only by posting events. registerAccount instead returns its result through
 * runCallable to the caller's callback. loadBindInfo prefers the cached beans and asks the server
 * only when either one is missing; after a fetch it saves what it parsed and posts the same event
 * type.
 */
package com.belrebex.mango.doctor.presenter.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.LoadDoctorBindInfoEvent;
import com.belrebex.mango.component.event.RegisteredEvent;
import com.belrebex.mango.component.event.SendVCodeEvent;
import com.belrebex.mango.doctor.model.domain.me.AlipayInfoBean;
import com.belrebex.mango.doctor.model.domain.me.BankInfoBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.concurrent.Callable;

import javax.inject.Inject;

@PerActivity
public final class AccountPresenter extends BasePresenter {
    @Inject
    AccountManager accountManager;


    @Inject
    public AccountPresenter() {
    }

    /**
     * reqRgtd decides whether registration is checked first. If reqRgtd is false, the check is
     * skipped, no RegisteredEvent is posted and a code is requested. If it is true and the phone
     * is registered, RegisteredEvent(true) is posted and nothing is requested. If it is true and
     * the phone is unregistered, RegisteredEvent(false) is posted, followed by SendVCodeEvent.
     */
    public void sendVCode(final String phone, final boolean reqRgtd) {
        runTask(new Runnable() {
            @Override
            public void run() {
                boolean registered = false;
                if (reqRgtd) {
                    registered = accountManager.isPhoneRegistered(phone);
                    EventBus.post(new RegisteredEvent(registered));
                }
                // only request a code when the phone is not already registered
                if (!registered) {
                    ApiResult<String> result = accountManager.requestVerifyCode(phone);
                    // The success flag and the server message travel in one event, so listeners
                    // learn the outcome whether the request succeeded or failed.
                    EventBus.post(new SendVCodeEvent(result.isSuccess(), result.getMessage()));
                }
            }
        });
    }

    /**
     * The phone number is stored only after the server accepts the code; runCallable hands the
     * result to callback either way.
     */
    public void registerAccount(Callback<ApiResult<String>> callback, final String phone, final String code) {
        runCallable(new Callable<ApiResult<String>>() {
            @Override
            public ApiResult<String> call() throws Exception {
                ApiResult<String> result = accountManager.checkVerifyCode(phone, code);
                if (result.isSuccess()) {
                    accountManager.savePhoneNum(phone);
                }
                return result;
            }
        }, callback);
    }


    /**
     * Both cached beans must be present to skip the network; if either is null, both are fetched
     * again. On the cached path the event is posted directly from the thread that called this
     * method, not through runTask.
     */
    public void loadBindInfo() {
        AlipayInfoBean alipayInfoBean = accountManager.getAlipayInfo();
        BankInfoBean bankInfoBean = accountManager.getBankInfo();
        if (alipayInfoBean != null && bankInfoBean != null) {
            EventBus.post(new LoadDoctorBindInfoEvent(bankInfoBean, alipayInfoBean));
        } else {
            runTask(new Runnable() {
                @Override
                public void run() {
                    ApiResult<JsonObject> result = accountManager.fetchBankAndAlipayInfo();
                    // When the fetch fails, nothing is saved and no event is posted.
                    if (result.isSuccess()) {
                        JsonObject jsonObject = result.getData();
                        BankInfoBean bankInfoBean = null;
                        AlipayInfoBean alipayInfoBean = null;
                        // A null data object leaves both beans null. A missing or non-object
                        // "bank" or "alipay" member leaves only that bean null.
                        if (jsonObject != null && !jsonObject.isJsonNull()) {
                            JsonObject bankInfo = objectOf(jsonObject, "bank");
                            JsonObject alipayInfo = objectOf(jsonObject, "alipay");
                            if (bankInfo != null) {
                                bankInfoBean = new BankInfoBean();
                                bankInfoBean.setBankName(stringOf(bankInfo, "bankName"));
                                bankInfoBean.setBankNum(stringOf(bankInfo, "bankNum"));
                                bankInfoBean.setId(stringOf(bankInfo, "id"));
                                bankInfoBean.setIdentity(stringOf(bankInfo, "identity"));
                                bankInfoBean.setUserId(stringOf(bankInfo, "userId"));
                                bankInfoBean.setUserName(stringOf(bankInfo, "userName"));
                            }
                            if (alipayInfo != null) {
                                alipayInfoBean = new AlipayInfoBean();
                                alipayInfoBean.setUserName(stringOf(alipayInfo, "userName"));
                                alipayInfoBean.setUserId(stringOf(alipayInfo, "userId"));
                                alipayInfoBean.setIdentity(stringOf(alipayInfo, "identity"));
                                alipayInfoBean.setId(stringOf(alipayInfo, "id"));
                                alipayInfoBean.setAccount(stringOf(alipayInfo, "account"));
                            }
                        }
                        // Both beans are saved and posted even when one or both are null, so
                        // listeners must handle a missing section.
                        accountManager.saveBankInfo(bankInfoBean);
                        accountManager.saveAlipayInfo(alipayInfoBean);
                        EventBus.post(new LoadDoctorBindInfoEvent(bankInfoBean,alipayInfoBean));
                    }
                }
            });
        }
    }

    /**
     * The member as a JSON object, or null when it is missing, null or not an object.
     */
    private static JsonObject objectOf(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * The member as text, or null when it is missing or JSON null.
     */
    private static String stringOf(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        // A JSON number such as 42 comes back as the text "42", and a boolean comes back as "true"
        // or "false".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
