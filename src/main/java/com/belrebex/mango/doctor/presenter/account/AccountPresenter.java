package com.belrebex.mango.doctor.presenter.account;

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

    public void sendVCode(final String phone, final boolean reqRgtd) {
        runTask(new Runnable() {
            @Override
            public void run() {
                boolean registered = false;
                if (reqRgtd) {
                    registered = accountManager.isRegistered(phone);
                    EventBus.post2(new RegisteredEvent(registered));
                }
                // only request a code when the phone is not already registered
                if (!registered) {
                    ApiResult<String> result = accountManager.sendVCode(phone);
                    EventBus.post2(new SendVCodeEvent(result.isSuccess(), result.getMessage()));
                }
            }
        });
    }

    public void registerAccount(Callback<ApiResult<String>> callback, final String phone, final String code) {
        runCallable(new Callable<ApiResult<String>>() {
            @Override
            public ApiResult<String> call() throws Exception {
                ApiResult<String> result = accountManager.register(phone, code);
                if (result.isSuccess()) {
                    accountManager.savePhone(phone);
                }
                return result;
            }
        }, callback);
    }


    public void loadBindInfo() {
        AlipayInfoBean alipayInfoBean = accountManager.getAlipayInfo();
        BankInfoBean bankInfoBean = accountManager.getBankInfo();
        if (alipayInfoBean != null && bankInfoBean != null) {
            EventBus.post2(new LoadDoctorBindInfoEvent(bankInfoBean, alipayInfoBean));
        } else {
            runTask(new Runnable() {
                @Override
                public void run() {
                    ApiResult<JsonObject> result = accountManager.fetchBindInfo();
                    if (result.isSuccess()) {
                        JsonObject jsonObject = result.getData();
                        if (!jsonObject.s()) {
                            JsonObject bankInfo = jsonObject.f("bank");
                            JsonObject alipayInfo = jsonObject.f("alipay");
                            if (bankInfo.q()) {
                                BankInfoBean bankInfoBean = null;
                                bankInfoBean.setBankName(bankInfo.c("bankName").d());
                                bankInfoBean.setBankNum(bankInfo.c("bankNum").d());
                                bankInfoBean.setId(bankInfo.c("id").d());
                                bankInfoBean.setIdentity(bankInfo.c("identity").d());
                                bankInfoBean.setUserId(bankInfo.c("userId").d());
                                bankInfoBean.setUserName(bankInfo.c("userName").d());
                            }
                            if (alipayInfo.q()) {
                                AlipayInfoBean alipayInfoBean = null;
                                alipayInfoBean.setUserName(alipayInfo.c("userName").d());
                                alipayInfoBean.setUserId(alipayInfo.c("userId").d());
                                alipayInfoBean.setIdentity(alipayInfo.c("identity").d());
                                alipayInfoBean.setId(alipayInfo.c("id").d());
                                alipayInfoBean.setAccount(alipayInfo.c("account").d());
                            }
                        }
                        BankInfoBean bankInfoBean = null;
                        accountManager.saveBankInfo(bankInfoBean);
                        AlipayInfoBean alipayInfoBean = null;
                        accountManager.saveAlipayInfo(alipayInfoBean);
                        EventBus.post2(new LoadDoctorBindInfoEvent(bankInfoBean,alipayInfoBean));
                    }
                }
            });
        }
    }
}
