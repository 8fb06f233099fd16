/*
 * Click handler for one special-service button; it holds the service the button was built for. On
 * click it shows SpecialServiceInfoFragment as a dialog, passing the service as a serializable
 * argument under HOSPITAL_SPECIAL_SERVICE. It then marks the dialog cancelable and records an
 * analytics event.
 */
package com.belrebex.mango.doctor.view.activity;

import android.os.Bundle;
import android.view.View;

import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.model.domain.hospital.SpecServiceDO;
import com.belrebex.mango.doctor.view.fragment.hospital.SpecialServiceInfoFragment;

class HospitalDetailActivity$4 implements View.OnClickListener {
    final HospitalDetailActivity activity;
    final SpecServiceDO specService;

    HospitalDetailActivity$4(HospitalDetailActivity activity, SpecServiceDO specService) {
        this.activity = activity;
        this.specService = specService;
    }

    @Override
    public void onClick(View v) {
        SpecialServiceInfoFragment fragment = new SpecialServiceInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("HOSPITAL_SPECIAL_SERVICE", this.specService);
        fragment.setArguments(args);
        fragment.show(this.activity.getFragmentManager(), "");
        fragment.setCancelable(true);
        UmTracker.onEvent("0320050205300");
    }
}
