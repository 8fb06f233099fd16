/*
 * Background task callback that loads an organization list from the fragment's injected hospital
 * manager and shows it as the cities of the given bean. onStart opens a progress dialog,
 * doInBackground makes the request, onSuccess passes the result to handleResult, and onFinish
 * closes the dialog only while the host activity exists and is not finishing. Besides the
 * unsuccessful-result toast, it also toasts the message passed to onError after the base handling
 * has run.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.util.List;

class CityChoiceFragment$2 extends Callback {
    final OrganizationBean bean;
    final CityChoiceFragment fragment;

    CityChoiceFragment$2(CityChoiceFragment fragment, OrganizationBean organizationBean) {
        this.fragment = fragment;
        this.bean = organizationBean;
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(this.fragment.getActivity(), "加载中");
    }

    @Override
    public void onFinish() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            DialogUtil.dismissProgress();
        }
    }

    @Override
    public Object doInBackground() throws Exception {
        return loadHospitalCities();
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((ApiResult<List<OrganizationBean>>) (ApiResult) obj);
    }

    @Override
    public void onException(Throwable th) {
        super.onException(th);
    }

    @Override
    public void onError(int i, String str) {
        // The base error handling runs first, then the message is shown as a toast.
        super.onError(i, str);
        Toasts.show(str, App.getInstance());
    }

    public ApiResult<List<OrganizationBean>> loadHospitalCities() throws Exception {
        // The request takes no province id; the bean serves only as the place where the result is
        // cached. hospitalManager is injected in afterViewCreated, so this must run after the view
        // exists.
        return this.fragment.hospitalManager.getOrganizations();
    }

    public void handleResult(ApiResult<List<OrganizationBean>> apiResult) {
        if (apiResult.success()) {
            List<OrganizationBean> data = apiResult.data();
            // Caching on the bean means a later tap on this province shows the list without a new
            // request.
            this.bean.setChildList(data);
            this.fragment.cityAdapter.setItems(data);
            return;
        }
        Toasts.show(apiResult.msg(), App.getInstance());
    }
}
