/*
 * Lets the user set a new password in one of two modes, chosen by the launching intent's "action"
 * byte. After validation, mode 1 stores the password through the account manager and opens the
 * invite-code screen. Mode 2 submits a reset request and, on success, shows a toast and logs in
 * with the saved account. initViews must run before the button is used, since it injects the
 * presenter and builds the login handler.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;

import javax.inject.Inject;

public final class ResetPasswordActivity extends BaseActivity {
    private static final byte RESET_PASSWORD_FIRST = 1;
    private static final byte RESET_PASSWORD = 2;

    @Inject
    LoginPresenter loginPresenter;

    LoginHandler loginHandler;

    /**
     * Holds RESET_PASSWORD_FIRST or RESET_PASSWORD. Any other value makes the submit click do
     * nothing after validation passes.
     */
    private byte action;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initViews() {
        final Bundle bundle = getIntent().getExtras();
        // Bundle.getByte returns 0 when the key is missing, which matches neither mode.
        action = bundle.getByte("action");
        ((TextView) findViewById(R.id.titleText)).setText(bundle.getString("title"));
        // Unlike the registration screen, injection here goes through a login component built from
        // this activity.
        CDI.createLoginComponent(this).inject(this);
        loginHandler = new LoginHandler(loginPresenter, this);
    }

    @OnClick(R.id.nextBtn)
    void onOkBtnClick() {
        final String newPass = ((EditText) findViewById(R.id.etNewPassword)).getText().toString().trim();
        final String newPassConfirm = newPass;
        final String invalidMsg = validatePassword(newPass, newPassConfirm);
        if (invalidMsg != null) {
            Toasts.show(this, invalidMsg);
        } else {
            switch (action) {
                case RESET_PASSWORD_FIRST:
                    savePassword(newPass);
                    break;
                case RESET_PASSWORD:
                    resetPassword(newPass);
                    break;
                default:

            }
        }
    }

    private void resetPassword(final String newPass) {
        submitTask(new Callback<ApiResult<String>>() {
            @Override
            public ApiResult<String> compute() throws Exception {
                return AccountManager.INSTANCE.resetPassword(newPass);
            }

            @Override
            public void onSuccess(ApiResult<String> data) {
                // A failed result shows the server message only when it is non-empty. Otherwise
                // the user sees nothing.
                if (data.isSuccess()) {
                    Toasts.showShortToast("修改成功", ResetPasswordActivity.this);
                    loginHandler.loginSavedAccount();
                } else if (!TextUtils.isEmpty(data.getMessage())) {
                    Toasts.showShortToast(data.getMessage(), ResetPasswordActivity.this);
                }
            }
        });
    }

    private void savePassword(final String newPass) {
        AccountManager.INSTANCE.savePassword(newPass);
        // 跳转到邀请码页面
        startActivity(new Intent(ResetPasswordActivity.this, InviteCodeActivity.class));
    }


    /**
     * Checks run in sequence and a later failure overwrites an earlier message, so the last
     * failing check wins. An empty string first gets the empty-password message, then the length
     * check replaces it because 0 is below 6. "abcdefg", with 7 characters, returns null.
     */
    private String validatePassword(String newPass, String newPassConfirm) {
        String invalidMsg = null;
        if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(newPassConfirm)) {
            invalidMsg = "密码不能为空";
        }
        if (newPass.length() > 12 || newPassConfirm.length() > 12
                || newPass.length() < 6 || newPassConfirm.length() < 6) {
            invalidMsg = "密码长度为6-12位";
        }
        if (!newPass.equals(newPassConfirm)) {
            invalidMsg = "两次密码不一致，请重新输入";
        }
        return invalidMsg;
    }
}
