/*
 * Draws each patient row with a check marker whose selected state follows the positions kept by
 * the multi-select parent. createView inflates the row layout and attaches a holder as the view's
 * tag. bindView reads that holder back on every bind, fills in the patient, and sets the marker
 * from selectedPositions. Any refresh raised by a selection change therefore redraws the markers.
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
 * （带 checkbox）多选模式 患者列表展示 数据适配器
 * 
 */
public class MultiSelectPatientListAdapter extends AbsMultiSelectPatientListAdapter {
    public MultiSelectPatientListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Passing parent with false applies the parent's layout parameters without attaching the
        // view, because the ListView adds the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_patient_choice_multi_select,
                parent, false);
        assert view != null;

        final ViewHolder vh = new ViewHolder();

        vh.patientInfo = (PatientInfoView) view.findViewById(R.id.item_pat_info);
        vh.checkBox = view.findViewById(R.id.cb_select);
    
        // The tag is how bindView gets the holder back when the ListView recycles this view.
        view.setTag(vh);
        return view;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        final PatientEntity pt = getItem(position);
        // A null entry returns early, so a recycled row keeps showing whatever it held before.
        if (pt == null) {
            return;
        }
        
        final ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.patientInfo.setPatient(pt);
        
        // The marker is set on every bind, so a recycled row always reflects this position's state
        // and never the previous one's.
        vh.checkBox.setSelected(selectedPositions.contains(position));
    }
    
    private static class ViewHolder{
        /** 患者信息展示控件 */
        PatientInfoView patientInfo;
        /** 选择 CheckBox */
        View checkBox;
    }
}
