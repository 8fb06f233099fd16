/*
 * Loads the check-type referral items for the hospital through getCheckReferralItems. onSuccess
 * creates a HospitalCheckAdapter and links it to the activity's selection callbacks only when
 * hospital.isOpen is 1. It then fills the adapter and shows it. The adapter stays on the activity,
 * so returning to the check tab reuses it without reloading.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalCheckAdapter;

import java.util.List;

class HospitalDetailActivity$8 extends Callback<List<ReferralItemDO>> {
    final HospitalDetailActivity activity;
    final long hospitalId;

    HospitalDetailActivity$8(HospitalDetailActivity activity, long hospitalId) {
        this.activity = activity;
        this.hospitalId = hospitalId;
    }

    @Override
    public void onSuccess(List<ReferralItemDO> list) {
        this.activity.checkAdapter = new HospitalCheckAdapter(this.activity);
        if (this.activity.hospital.isOpen == 1) {
            this.activity.checkAdapter.setCheckInterface(this.activity);
        }
        this.activity.checkAdapter.setItems(list);
        this.activity.showList(this.activity.checkAdapter);
    }

    @Override
    public List<ReferralItemDO> compute() throws Exception {
        return this.activity.hospitalManager.getCheckReferralItems(this.hospitalId);
    }
}
