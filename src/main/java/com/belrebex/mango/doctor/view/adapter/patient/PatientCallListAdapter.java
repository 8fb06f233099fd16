/*
 * Shows patients for a call list and draws a placeholder layout for any entry whose id is
 * Long.MIN_VALUE or that is null. It declares two view types, so the ListView recycles patient
 * rows and placeholder rows separately. createView inflates the layout for the position's type and
 * attaches a holder only to patient rows. bindView fills only patient rows, so the placeholder
 * stays as inflated.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

/**
 * 
 * 单选模式 患者列表展示 数据适配器
 *
 */
public class PatientCallListAdapter extends SingleSelectPatientListAdapter {
    public static final int TYPE_PATIENT = 0;
    public static final int TYPE_EMPTY = 1;

    public PatientCallListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PatientEntity patient = getItem(position);
        // Long.MIN_VALUE 作为空占位项的 id
        if (patient == null || patient.getId().longValue() == Long.MIN_VALUE){
            return TYPE_EMPTY;
        }
        return TYPE_PATIENT;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        if (type == TYPE_PATIENT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_patient_choice_call, parent, false);
            assert view != null;

            ViewHolder vh = new ViewHolder();

            vh.patientInfo = (PatientInfoView) view.findViewById(R.id.item_pat_info);
            view.setTag(vh);
        } else if (type == TYPE_EMPTY){
            view = LayoutInflater.from(context).inflate(R.layout.patient_empty_layout, parent, false);
        }

        return view;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        final PatientEntity pt = getItem(position);
        // Null entries are reported as TYPE_EMPTY but return here before any binding, so their
        // placeholder is shown exactly as inflated.
        if (pt == null) {
            return;
        }
        int type = getItemViewType(position);
        if (type == TYPE_PATIENT) {
            final ViewHolder vh = (ViewHolder) convertView.getTag();
            vh.patientInfo.setPatient(pt);
        }
    }

    private class ViewHolder {
        /** 患者信息组件 */
        PatientInfoView patientInfo;
    }
}
