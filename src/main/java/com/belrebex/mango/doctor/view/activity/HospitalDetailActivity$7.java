/*
 * Loads the hospital's famous doctors. compute asks hospitalManager for the spec doctors of the
 * captured id. onSuccess acts only when the ApiResult reports success: it puts the page's data
 * list into a new HospitalFamousDoctorAdapter, stores the adapter on the activity for reuse and
 * shows it. On an unsuccessful result nothing changes and the loading header stays visible.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.domain.Page;
import com.belrebex.mango.doctor.model.domain.hospital.SpecDoctorDO;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalFamousDoctorAdapter;

class HospitalDetailActivity$7 extends Callback<ApiResult<Page<SpecDoctorDO>>> {
    final HospitalDetailActivity activity;
    final long hospitalId;

    HospitalDetailActivity$7(HospitalDetailActivity activity, long hospitalId) {
        this.activity = activity;
        this.hospitalId = hospitalId;
    }

    @Override
    public void onSuccess(ApiResult<Page<SpecDoctorDO>> apiResult) {
        if (apiResult.success()) {
            this.activity.famousDoctorAdapter = new HospitalFamousDoctorAdapter(this.activity);
            this.activity.famousDoctorAdapter.setItems(apiResult.data().getData());
            this.activity.showList(this.activity.famousDoctorAdapter);
        }
    }

    @Override
    public ApiResult<Page<SpecDoctorDO>> compute() throws Exception {
        return this.activity.hospitalManager.getSpecDoctors(this.hospitalId);
    }
}
