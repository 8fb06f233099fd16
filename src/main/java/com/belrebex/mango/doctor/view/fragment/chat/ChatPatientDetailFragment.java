/*
 * Shows one patient in a PatientInfoView inside the chat screen and opens the patient detail
 * screen from two tap targets. The patient arrives as the "PATIENT" parcelable argument once the
 * view exists. Injection runs first so that patientManager is ready for later updates. A
 * PatientUpdateEvent carrying the shown patient's id reloads that patient from patientManager and
 * refreshes the view.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientUpdateEvent;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

import javax.inject.Inject;

public final class ChatPatientDetailFragment extends BaseFragment {

    /**
     * Null until setPatient receives a non-null entity; this is the value showDetail passes on in
     * the intent.
     */
    PatientEntity patient;

    @Bind(R.id.item_pat_info)
    PatientInfoView patienfoView;

    @Inject
    PatientManager patientManager;


    @Override
    public int getContentViewId() {
        return R.layout.item_chat_patient_detail;
    }

    @Override
    public void afterViewCreated(View v) {
        CDI.homeComponent(getActivity()).injectChatPatientDetailFragment(this);
        Bundle bundel = getArguments();
        if (bundel != null) {
            PatientEntity entity = bundel.getParcelable("PATIENT");
            setPatient(entity);
        }
    }

    void setPatient(PatientEntity entity) {
        // A null entity is ignored, so the patient shown before stays on screen.
        if (entity != null) {
            this.patient = entity;
            patienfoView.setPatient(entity);
        }
    }

    @OnClick(R.id.editView)
    void OnClick_editView() {
        showDetail(false);
    }

    @OnClick(R.id.editImageView)
    void OnClick_editImageView() {
        showDetail(true);
    }

    private void showDetail(boolean isEdit) {
        Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
        intent.putExtra("PATIENT", patient);
        intent.putExtra("PATIENT_DETAIL_IS_ENTER_EDIT", isEdit);
        startActivity(intent);
    }


    public void onEventMainThread(PatientUpdateEvent event) {
        long id = event.patientId;
        // getId() is tested for null before equals is called. For example, while patient 42 is
        // shown, an event for 42 reloads it and an event for 7 is ignored.
        if (patient != null
                && patient.getId() != null
                && patient.getId().equals(id)) {
            PatientEntity entity =  patientManager.getPatientById(id);
            setPatient(entity);
        }
    }
}
