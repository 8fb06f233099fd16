/*
 * Renders a list of patient rows that can be chosen. createView inflates the single-select choice
 * row and tags it with a ViewHolder. bindView reads that holder back, shows the patient and marks
 * the checkbox selected when the inherited isPositionSelected reports that position.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

public class SingleSelectPatientListAdapter extends AbsSingleSelectPatientListAdapter {

    public SingleSelectPatientListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_patient_choice_single_select, parent, false);
        assert v != null;

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.info = (PatientInfoView) v.findViewById(R.id.item_pat_info);
        viewHolder.checkBox = v.findViewById(R.id.cb_select);

        v.setTag(viewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        PatientEntity pat = getItem(position);
        if (pat == null) return;

        final ViewHolder vh = (ViewHolder)convertView.getTag();
        vh.info.setPatient(pat);
        // Selection is reapplied on every bind so a reused row never keeps the checked state of
        // the patient it showed before.
        vh.checkBox.setSelected(isPositionSelected(position));
    }

    private class ViewHolder {
        PatientInfoView info;
        View checkBox;
    }
}
