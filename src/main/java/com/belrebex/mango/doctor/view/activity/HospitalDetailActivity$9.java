/*
 * Loads the hospital record and drives the empty view's state. A successful result is stored on
 * the activity and rendered by showHospital; a null payload then shows the empty state, anything
 * else shows the content. An unsuccessful result or a thrown error shows the error state, whose
 * main button retries through loadHospital.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;

class HospitalDetailActivity$9 extends SimpleCallback<ApiResult<HospitalDO>> {
    final HospitalDetailActivity activity;
    final long hospitalId;

    HospitalDetailActivity$9(HospitalDetailActivity activity, long hospitalId) {
        this.activity = activity;
        this.hospitalId = hospitalId;
    }

    @Override
    public void onSuccess(ApiResult<HospitalDO> result) {
        if (result.success()) {
            this.activity.hospital = result.data();
            this.activity.showHospital();
            if (this.activity.hospital == null) {
                this.activity.emptyView.showEmpty();
            } else {
                this.activity.emptyView.showContent();
            }
        } else {
            this.activity.emptyView.showError();
        }
    }

    @Override
    public ApiResult<HospitalDO> compute() throws Exception {
        return this.activity.hospitalManager.getHospital(this.hospitalId);
    }

    @Override
    public void onError(Throwable t) {
        this.activity.emptyView.showError();
        super.onError(t);
    }
}
