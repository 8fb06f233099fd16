/*
 * Background task callback that fetches the child organizations of one province bean and shows
 * them as its cities. onStart opens a progress dialog, doInBackground calls the doctor manager
 * with the bean's id, and onSuccess hands the result to handleResult. onFinish closes the dialog
 * only while the host activity exists and is not finishing. A successful result is cached on the
 * bean and pushed into the fragment's city adapter; a failed one shows its message as a toast.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.util.List;

class CityChoiceFragment$1 extends Callback {
    final OrganizationBean bean;
    final CityChoiceFragment fragment;

    CityChoiceFragment$1(CityChoiceFragment fragment, OrganizationBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((ApiResult<List<OrganizationBean>>) (ApiResult) obj);
    }

    @Override
    public Object doInBackground() throws Exception {
        return loadCities();
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(this.fragment.getActivity(), "加载中");
    }

    @Override
    public void onFinish() {
        // getActivity returns null once the fragment is detached, so this check keeps a late
        // finish from touching a missing activity.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            DialogUtil.dismissProgress();
        }
    }

    public ApiResult<List<OrganizationBean>> loadCities() throws Exception {
        return DoctorManager.INSTANCE.getChildOrganizations(this.bean.getId(), 1);
    }

    public void handleResult(ApiResult<List<OrganizationBean>> apiResult) {
        if (apiResult.success()) {
            List<OrganizationBean> data = apiResult.data();
            // Storing the list on the bean lets the fragment's province click reuse it instead of
            // asking again.
            this.bean.setChildList(data);
            this.fragment.cityAdapter.setItems(data);
            return;
        }
        Toasts.show(apiResult.msg(), App.getInstance());
    }
}
