/*
 * Lists patients grouped under label rows, built from one flat list in which each
 * PatientWithLabelDO is either a label (isLabel) or a patient. getItemViewType splits the rows
 * into the two types declared by getViewTypeCount. Because of that split, a recycled convertView
 * handed to getView comes from a row of the same type, and its ViewHolder already has the matching
 * fields filled. Patient rows hide their divider at the last position of the list.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

import java.util.List;

public class PatientWithLabelListAdapter extends BaseAdapter {
    
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_PATIENT = 1;
    
    private LayoutInflater inflater;
    private List<PatientWithLabelDO> items;
    private Context context;
    
    public PatientWithLabelListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Stores the caller's list reference and redraws the list.
     */
    public void setItems(List<PatientWithLabelDO> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }
    
    /**
     * Returns null for a null list; otherwise the position must be inside the list.
     */
    public PatientWithLabelDO getItemAt(int position) {
        return null == items ? null : items.get(position);
    }
    
    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        PatientWithLabelDO prdo = getItemAt(position);
        // A null entry counts as a label row.
        return prdo == null || prdo.isLabel ? TYPE_LABEL : TYPE_PATIENT;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientWithLabelDO prdo = getItemAt(position);
        if (prdo == null) {
            return convertView;
        }
        
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_LABEL:
                // Reusing convertView without checking its holder relies on the two-type split
                // above.
                View labelView = convertView != null ? convertView
                        : createLabelView();
                ViewHolder labelHolder = (ViewHolder) labelView.getTag();
                labelHolder.labelText.setText(prdo.label);
                convertView = labelView;
                break;
            case TYPE_PATIENT:
                View patientView = convertView != null ? convertView
                        : createPatientView();
                ViewHolder patientHolder = (ViewHolder) patientView.getTag();
                patientHolder.patientInfo.setPatient(prdo.patient);
                // Example: with 5 items, the row at position 4 hides its divider and every other
                // row shows one.
                patientHolder.divider.setVisibility(position == getCount() - 1 ? View.GONE
                        : View.VISIBLE);
                convertView = patientView;
                break;
        }
        
        return convertView;
    }
    
    private View createLabelView() {
        View labelView = inflater.inflate(R.layout.item_pat_label, null);
        ViewHolder labelHolder = new ViewHolder();
        labelHolder.labelText = (TextView) labelView
                .findViewById(R.id.item_pat_label_tv);
        labelView.setTag(labelHolder);
        return labelView;
    }
    
    private View createPatientView() {
        View patientView = inflater.inflate(R.layout.item_pat_normal, null);
        ViewHolder patientHolder = new ViewHolder();
        patientHolder.patientInfo = (PatientInfoView) patientView
                .findViewById(R.id.item_pat_info);
        patientHolder.divider = patientView.findViewById(R.id.divider);
        patientView.setTag(patientHolder);
        return patientView;
    }
    
    /**
     * One holder class serves both row shapes: label rows fill only labelText, and patient rows
     * fill only patientInfo and divider.
     */
    private class ViewHolder {
        TextView labelText;
        PatientInfoView patientInfo;
        View divider;
    }
    
}
