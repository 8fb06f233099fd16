/*
 * Group-send mode of the patient list: it extends the multi-select base controller and supplies
 * only the query, filtering with the same flags as the call and normal-info modes.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import java.util.List;

/**
 * 分组群发
 *
 */
public final class PatientChoice4GroupSendCtl extends BasePatientChoiceMultiSelectUICtl {
    public PatientChoice4GroupSendCtl(Activity activity) {
        super(activity);
    }

    @Override
    public List<PatientEntity> queryPatients(PatientPresenter patientPresent, String key, List<PatientGroupEntity> groupList) {
        return patientPresent.filterPatients(key, groupList, false, true);
    }
}
