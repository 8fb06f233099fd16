/*
 * Loads the referral items for one clinic type. compute fetches them through the activity's
 * hospitalManager, and onSuccess builds the adapter for that type, stores it on the activity for
 * reuse and shows it. Type 0 gets a HospitalDeptArrowAdapter. Type 1 gets a
 * HospitalDeptCheckerAdapter, which is linked to the activity's selection callbacks only when the
 * hospital's isOpen is 1. Any other type reaches the default branch and sets no adapter, so the
 * loading header that loadClinicContent showed stays visible.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalDeptArrowAdapter;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalDeptCheckerAdapter;

import java.util.List;

class HospitalDetailActivity$6 extends Callback<List<ReferralItemDO>> {
    final HospitalDetailActivity activity;
    final long hospitalId;
    final int clinicType;

    HospitalDetailActivity$6(HospitalDetailActivity activity, long hospitalId, int clinicType) {
        this.activity = activity;
        this.hospitalId = hospitalId;
        this.clinicType = clinicType;
    }

    @Override
    public void onSuccess(List<ReferralItemDO> list) {
        switch (this.clinicType) {
            case 0:
                this.activity.deptArrowAdapter = new HospitalDeptArrowAdapter(this.activity);
                this.activity.deptArrowAdapter.setItems(list);
                this.activity.showList(this.activity.deptArrowAdapter);
                break;

            case 1:
                this.activity.deptCheckerAdapter = new HospitalDeptCheckerAdapter(this.activity);
                if (this.activity.hospital.isOpen == 1) {
                    this.activity.deptCheckerAdapter.setCheckInterface(this.activity);
                }
                this.activity.deptCheckerAdapter.setItems(list);
                this.activity.showList(this.activity.deptCheckerAdapter);
                break;

            default:
                break;
        }
    }

    @Override
    public List<ReferralItemDO> compute() throws Exception {
        return this.activity.hospitalManager.getDeptReferralItems(this.hospitalId, this.clinicType);
    }
}
