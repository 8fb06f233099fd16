/*
 * Screen where the user changes their password. Tapping nextBtn reads the old and new password
 * fields, runs the local checks and, when none of them returns a message, calls
 * AccountManager.changePassword with a ModifyPasswordActivity$1 callback. Each check returns null
 * for valid input or the message to toast, and the first failing check stops the submit.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.AccountManager;

public final class ModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.etOldPassword)
    EditText oldPasswordInput;
    @Bind(R.id.etNewPassword)
    EditText newPasswordInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initViews() {
    }

    @OnClick(R.id.nextBtn)
    void onConfirmClick(View view) {
        String oldPassword = this.oldPasswordInput.getText().toString();
        String firstInputNewPassword = this.newPasswordInput.getText().toString();
        String errorMessage = this.checkOldPassword(oldPassword);
        if (errorMessage != null) {
            Toasts.showShortToast(errorMessage, this);
            return;
        }
        errorMessage = this.checkNewPassword(firstInputNewPassword, firstInputNewPassword);
        if (errorMessage != null) {
            Toasts.showShortToast(errorMessage, this);
            return;
        }
        AccountManager.INSTANCE.changePassword(new ModifyPasswordActivity$1(this), oldPassword, firstInputNewPassword);
    }

    /**
     * Empty input is reported before length. The accepted range is 6 to 12 characters inclusive,
     * so 5 characters are rejected and 12 pass.
     */
    private String checkOldPassword(String oldPassword) {
        String errorMessage = null;
        if (TextUtils.isEmpty(oldPassword)) {
            errorMessage = "旧密码不能为空";
        } else if (oldPassword.length() < 6 || oldPassword.length() > 12) {
            errorMessage = "旧密码长度为6-12位";
        }
        return errorMessage;
    }

    /**
     * The mismatch test runs last and overwrites any earlier message, so unequal inputs report the
     * mismatch rather than an empty or length error.
     */
    private String checkNewPassword(String newPassword1, String newPassword2) {
        String errorMessage = null;
        if (TextUtils.isEmpty(newPassword1) || TextUtils.isEmpty(newPassword2)) {
            errorMessage = "新密码不能为空";
        } else if (newPassword1.length() < 6 || newPassword1.length() > 12 || newPassword2.length() < 6 || newPassword2.length() > 12) {
            errorMessage = "新密码长度为6-12位";
        }
        if (!newPassword1.equals(newPassword2)) {
            errorMessage = "两次新密码不一致，请重新输入";
        }
        return errorMessage;
    }
}
