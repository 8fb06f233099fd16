/*
 * Shows a patient list with no selection and no bottom bar: clicking a patient opens that
 * patient's detail screen, and bindView and setPatients do nothing. createAdapter must run before
 * onItemClick, because the click looks the patient up in the adapter it creates.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;
import com.belrebex.mango.doctor.view.adapter.patient.PatientNormalInfoListAdapter;

import java.util.List;

/**
 * 基础的UI处理实现，患者点击后弹起详情，不可选择
 */
public abstract class BasePatientChoiceSingleInfoUICtl implements IPatientChoiceUIController {

    protected Activity activity;
    /**
     * Set by createAdapter and read in onItemClick; it is protected so subclasses can reach the
     * list data.
     */
    protected PatientNormalInfoListAdapter adapter;

    public BasePatientChoiceSingleInfoUICtl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        // NO_LAYOUT is not a resource id. This controller has no bottom view, and bindView
        // does nothing.
        return NO_LAYOUT;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public BasePatientListAdapter createAdapter() {
        adapter = new PatientNormalInfoListAdapter(activity);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id,
            int headerCount) {
        // The patient at the clicked position is passed to PatientBasicActivity under "PATIENT".
        // It is started without asking for a result.
        PatientEntity patientEntity = adapter.getItem(position);
        Intent intent = new Intent(activity, PatientBasicActivity.class);
        intent.putExtra("PATIENT", patientEntity);
        activity.startActivity(intent);
    }

    @Override
    public void setPatients(List<PatientEntity> patientEntityList) {

    }

}
