/*
 * Click handler that retries loading by calling requestAllGroups on the activity; initViews
 * installs it as the empty view's main button.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

class PatientGroupChoiceActivity$1 implements View.OnClickListener {

    private final PatientGroupChoiceActivity activity;

    PatientGroupChoiceActivity$1(PatientGroupChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestAllGroups();
    }
}
