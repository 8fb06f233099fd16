/*
 * Single-patient picker that lists patients through PatientPresenter.filterPatients and hands the
 * chosen one back to the calling activity. confirm ends the activity with RESULT_OK and puts the
 * patient under the "PATIENT" extra. It does this only after two checks pass; otherwise the
 * activity stays open and a short toast explains why.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import java.util.List;

public final class PatientWeChatSingleSendCtl extends BasePatientChoiceSingleSelectUICtl {

    public PatientWeChatSingleSendCtl(Activity activity) {
        super(activity);
    }

    @Override
    public List<PatientEntity> queryPatients(PatientPresenter presenter, String name,
                                             List<PatientGroupEntity> groups) {
        return presenter.filterPatients(name, groups, true, true);
    }

    @Override
    protected void confirm() {
        PatientEntity choicePatient = getSelectedPatient();
        Activity activity = getActivity();
        if (choicePatient == null) {
            Toasts.showShortToast("请选择病患", activity);
            return;
        }
        // A patient for whom isBuilt is true is refused with not_share_msg rather than returned.
        if (choicePatient.isBuilt()) {
            Toast.makeText(activity, R.string.not_share_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("PATIENT", choicePatient);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
