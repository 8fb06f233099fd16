/*
 * Fixes BaseMangoAdapter's item type to PatientEntity as the common base for the patient list
 * adapters.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

/**
 * 患者列表展示 数据适配器
 *
 */
public abstract class BasePatientListAdapter extends BaseMangoAdapter<PatientEntity> {
    public BasePatientListAdapter(Context context) {
        super(context);
    }
}
