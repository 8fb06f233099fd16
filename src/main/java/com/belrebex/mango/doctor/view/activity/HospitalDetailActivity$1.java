/*
 * Retry handler for the empty view's main button: reloads the hospital with the activity's stored
 * hospitalId, repeating the first request.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

class HospitalDetailActivity$1 implements View.OnClickListener {
    final HospitalDetailActivity activity;

    HospitalDetailActivity$1(HospitalDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadHospital(this.activity.hospitalId);
    }
}
