package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;

/**
 * Handles the registerAccount reply for the new number. Success updates the doctor's phone
 * number to it; failure toasts the server message, or nothing when the message is null.
 */
class ModifyPhoneNumActivity$1
        extends Callback<ApiResult<String>> {
    final ModifyPhoneNumActivity activity;
    final String                 phoneNum;

    ModifyPhoneNumActivity$1(ModifyPhoneNumActivity modifyPhoneNumActivity, String string) {
        this.activity = modifyPhoneNumActivity;
        this.phoneNum = string;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        if (result.isSuccess()) {
            this.activity.doctorPresenter.updatePhoneNum(this.phoneNum);
        } else if (result.getMessage() != null) {
            Toasts.showShortToast(this.activity, result.getMessage());
        }
    }
}
