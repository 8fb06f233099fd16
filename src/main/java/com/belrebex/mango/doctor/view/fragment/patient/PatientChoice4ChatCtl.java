/*
 * Chat mode of the patient list, built on the single-info base controller, overriding only the
 * query and the tap. Its query passes true as the third filterPatients flag, unlike the other
 * modes. A tap opens ChatActivity with the tapped patient under "PATIENT" without finishing the
 * host.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.ChatActivity;

import java.util.List;

/**
 * 聊天
 */
public final class PatientChoice4ChatCtl extends BasePatientChoiceSingleInfoUICtl {

    public PatientChoice4ChatCtl(Activity activity) {
        super(activity);
    }

    @Override
    public List<PatientEntity> queryPatients(PatientPresenter patientPresent, String key, List<PatientGroupEntity> groupList) {
        return patientPresent.filterPatients(key, groupList, true, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int headerCount) {
        // When headers exist, parent.getAdapter() is the list's header-aware wrapper, so position
        // is used without a headerCount offset.
        PatientEntity entity = (PatientEntity) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("PATIENT", entity);
        activity.startActivity(intent);
    }
}
