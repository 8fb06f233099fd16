package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;

/**
 * Callback for changePassword. On success it shows the success toast and closes the screen; the
 * response string is not read. A failure shows the server's message (Callback.showError).
 */
class ModifyPasswordActivity$1
        extends Callback<String> {
    final ModifyPasswordActivity target;

    ModifyPasswordActivity$1(ModifyPasswordActivity modifyPasswordActivity) {
        this.target = modifyPasswordActivity;
    }

    @Override
    public void onSuccess(String result) {
        this.onPasswordChanged(result);
    }

    public void onPasswordChanged(String response) {
        Toasts.showShortToast("更改密码成功", this.target);
        this.target.finish();
    }
}
