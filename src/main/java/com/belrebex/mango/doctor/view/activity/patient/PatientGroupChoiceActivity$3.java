/*
 * Task callback that syncs every patient group through the presenter while a loading dialog is
 * shown. Afterwards it redraws the activity's group layouts or its empty view. The activity passes
 * it to runTask in requestAllGroups.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.group.GroupListDO;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

class PatientGroupChoiceActivity$3 extends Callback<ApiResult<GroupListDO>> {

    private final PatientGroupChoiceActivity activity;

    PatientGroupChoiceActivity$3(PatientGroupChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public ApiResult<GroupListDO> compute() throws Exception {
        return fetchAllGroups();
    }

    @Override
    public void onStart() {
        DialogUtil.showLoadingDialog(activity, activity.getString(R.string.loading_text));
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissLoadingDialog();
    }

    public ApiResult<GroupListDO> fetchAllGroups() throws Exception {
        return activity.groupPresenter.syncAllGroups();
    }

    @Override
    public void onSuccess(ApiResult<GroupListDO> result) {
        if (result.success()) {
            // latestGroups is reloaded from the presenter's getLocalGroups instead of being read
            // from the result's data.
            activity.latestGroups = activity.groupPresenter.getLocalGroups();
            activity.showGroups();
            activity.updateEmptyView();
        } else {
            // On an unsuccessful result the old latestGroups stay in place and only the empty view
            // is updated.
            activity.updateEmptyViewOnFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.updateEmptyViewOnFailure();
    }

    @Override
    public void onError(int code, String message) {
        // After the superclass handling, the message is also shown as a toast, then the empty view
        // is updated as for any failure.
        super.onError(code, message);
        // onError also shows the returned message as a toast.
        Toasts.show(message, App.getInstance());
        activity.updateEmptyViewOnFailure();
    }
}
