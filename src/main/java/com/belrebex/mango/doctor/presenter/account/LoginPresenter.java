/*
 * Logs the doctor in with a phone number and password, or with the saved account, and clears
 * session state on logout. login hands the network call to runTask. On success, handleLoginResult
 * stores the account, refreshes the doctor profile and posts LoginSuccessEvent; a failure at
 * either step posts LoginFailureEvent with the server message. The account is saved before the
 * profile refresh, so a failed refresh still leaves the new token and credentials stored.
 */
package com.belrebex.mango.doctor.presenter.account;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.storage.SPrefsManager;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.event.LoginFailureEvent;
import com.belrebex.mango.component.event.LoginSuccessEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.account.LoginDO;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.LoginManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import javax.inject.Inject;

@PerActivity
public final class LoginPresenter extends BasePresenter {
    @Inject
    LoginManager loginManager;
    @Inject
    AccountManager accountManager;
    @Inject
    DoctorManager doctorManager;

    @Inject
    public LoginPresenter() {
    }

    /**
     * Runs entirely on the calling thread; account and doctor data are cleared while the DAO
     * session is still open, before closeSession.
     */
    public void logout() {
        accountManager.logout();
        doctorManager.clearDoctor();
        accountManager.clearCache();
        DaoManager.closeSession();
        CDI.resetSingletonComponent();
        SPrefsManager.clearCache();

    }

    public void loginWithSavedAccount() {
        // getAccount is called once per field and must return a non-null account, or this line
        // throws NullPointerException.
        login(accountManager.getAccount().phoneNum, accountManager.getAccount().password);
    }

    //帐号密码登录
    public void login(final String phone, final String password) {
        // Taken before runTask, so the logged time includes any wait before the task starts as
        // well as the request itself.
        final long startTime = System.currentTimeMillis();
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult result = loginManager.login(phone, password);
                if (result.isSuccess()) {
                    // The raw ApiResult is cast here, so a successful login must carry a LoginDO
                    // as its data.
                    handleLoginResult((LoginDO) result.getData(), phone, password);
                } else {
                    postEvent(new LoginFailureEvent(result.getMessage()));
                }
                Tags.Login.log("login end result=" + result + ", time=" + (System.currentTimeMillis() - startTime));
            }
        });
    }

    public void handleLoginResult(LoginDO loginDO, String phone, String password) {
        Account account = new Account(loginDO.doctorId, loginDO.token, phone, password);
        accountManager.saveAccount(account);
        // The profile is refreshed through DoctorManager.INSTANCE rather than the injected
        // doctorManager field.
        ApiResult<DoctorBean> result = DoctorManager.INSTANCE.refreshDoctor();
        if (result.isSuccess()) {
            postEvent(new LoginSuccessEvent(loginDO, phone, password));
            // The push alias is updated only after LoginSuccessEvent is posted, and never when the
            // profile refresh fails.
            accountManager.updatePushAlias();
        } else {
            postEvent(new LoginFailureEvent(result.getMessage()));
        }
    }

}
