/*
 * Shows one patient's details in text views. The patient arrives as the "PATIENT" parcelable
 * argument, and setPatient fills the fields and hides the group rows that have nothing to show.
 * The two click targets open PatientDetailActivity with the same patient, either in edit mode or
 * not. When a PatientUpdateEvent names the patient on screen, the fragment reloads that patient
 * through the injected PatientManager and redraws.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientUpdateEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * 病人详情界面
 */
public final class PatientDetailFragment extends BaseFragment {
    @Inject
    PatientManager patientManager;

    @Bind(R.id.nameView)
    TextView nameView;
    @Bind(R.id.sexView)
    TextView sexView;
    @Bind(R.id.ageView)
    TextView ageView;
    @Bind(R.id.illnessView)
    TextView illnessView;
    @Bind(R.id.areaView)
    TextView areaView;
    @Bind(R.id.crowdView)
    TextView crowdView;
    @Bind(R.id.noteView)
    TextView noteView;
    /**
     * Last patient shown. It stays null until setPatient receives a non-null entity; it is then
     * sent to PatientDetailActivity and used to match update events.
     */
    PatientEntity patient;

    @Override
    public int getContentViewId() {
        return R.layout.item_chat_patient_detail;
    }

    @Override
    public void afterViewCreated(View rootView) {
        // Sets patientManager, which onEventMainThread uses to reload the patient.
        CDI.getDefaultComponent().inject(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            PatientEntity entity = arguments.getParcelable("PATIENT");
            setPatient(entity);
        }
    }

    /**
     * A null entity leaves every view and the stored patient as they were. Each of the three group
     * lists is shown as comma-joined names only when it is non-empty; otherwise its view is set to
     * GONE, so no empty row remains.
     */
    void setPatient(PatientEntity entity) {
        if (entity != null) {
            this.patient = entity;
            nameView.setText(entity.getPatientName());
            sexView.setText(entity.getSex());
            ageView.setText(entity.getAge());
            noteView.setText(entity.getNote());

            List<PatientGroupEntity> illnessGroups = entity.getIllnessGroups();
            if (Verifier.isNotEmpty(illnessGroups)) {
                illnessView.setVisibility(View.VISIBLE);
                illnessView.setText(this.toString(illnessGroups));
            } else {
                illnessView.setVisibility(View.GONE);
            }

            List<PatientGroupEntity> areaGroups = entity.getAreaGroups();
            if (Verifier.isNotEmpty(areaGroups)) {
                areaView.setVisibility(View.VISIBLE);
                areaView.setText(this.toString(areaGroups));
            } else {
                areaView.setVisibility(View.GONE);
            }

            List<PatientGroupEntity> crowGroups = entity.getCrowGroups();
            if (Verifier.isNotEmpty(crowGroups)) {
                crowdView.setVisibility(View.VISIBLE);
                crowdView.setText(this.toString(crowGroups));
            } else {
                crowdView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 把分组对象列表转换为字符串，中间以逗号分隔
     */
    private String toString(List<PatientGroupEntity> groups) {
        StringBuilder builder = new StringBuilder();
        for (PatientGroupEntity group : groups) {
            builder.append(group.getGroupName()).append(",");
        }
        // Drops the trailing comma: groups A and B build "A,B," of length 4, and substring(0, 3)
        // gives "A,B". It expects at least one group, which is why callers check with
        // Verifier.isNotEmpty first; with none, the end index would be -1.
        return builder.substring(0, builder.length() - ",".length());
    }

    @OnClick(R.id.editView)
    void OnClick_editView() {
        showDetail(false);
    }

    @OnClick(R.id.editImageView)
    void OnClick_editImageView() {
        showDetail(true);
    }

    /**
     * Sends the current patient under "PATIENT" and the edit flag under
     * "PATIENT_DETAIL_IS_ENTER_EDIT". The patient is null if none was set. editImageView passes
     * true and editView passes false.
     */
    private void showDetail(boolean isEnterEdit) {
        Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
        intent.putExtra("PATIENT", patient);
        intent.putExtra("PATIENT_DETAIL_IS_ENTER_EDIT", isEnterEdit);
        startActivity(intent);
    }

    /**
     * 更新病人信息的详情页面
     */
    public void onEventMainThread(PatientUpdateEvent event) {
        long patientId = event.patientId;
        // Ignores events about other patients and events that arrive while no patient with an id
        // is shown. The reloaded entity goes through setPatient, so a null load keeps the current
        // display.
        if (patient != null && patient.getId() != null && patient.getId().equals(patientId)) {
            PatientEntity patient = patientManager.loadPatient(patientId);
            setPatient(patient);
        }
    }
}
