/*
 * Callable behind HomePresenter.loadDoctorInfo: it refreshes the doctor through the doctor manager
 * and returns the result's data. When the result is not a success, it shows a short error toast
 * but still returns getData() rather than throwing.
 */
package com.belrebex.mango.doctor.presenter.home;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;

import java.util.concurrent.Callable;

class HomePresenter$1 implements Callable<DoctorBean> {
    final HomePresenter presenter;

    HomePresenter$1(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public DoctorBean call() throws Exception {
        return fetchDoctor();
    }

    public DoctorBean fetchDoctor() throws Exception {
        ApiResult<DoctorBean> result = presenter.doctorManager.refreshDoctor();
        if (!result.isSuccess()) {
            Toasts.showShortToast(App.getInstance(), "查询个人信息失败，请稍后重试");
        }
        return result.getData();
    }
}
