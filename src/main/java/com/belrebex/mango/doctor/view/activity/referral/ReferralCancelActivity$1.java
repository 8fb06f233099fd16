/*
 * Task callback, handed to submitTask, that cancels the activity's referral record with the chosen
 * reason and closes the screen when the result reports success.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;

class ReferralCancelActivity$1 extends Callback<ApiResult<String>> {
    final ReferralCancelActivity activity;

    ReferralCancelActivity$1(ReferralCancelActivity referralCancelActivity) {
        this.activity = referralCancelActivity;
    }

    @Override
    public ApiResult<String> compute() throws Exception {
        // Both fields are read when compute runs, not when the task was built.
        return this.activity.referralPresenter.cancelReferral(this.activity.referralRecordId, this.activity.cancelReason);
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        // On a failed result the activity stays open with its inputs intact.
        if (result.isSuccess()) {
            this.activity.finish();
        }
    }
}
