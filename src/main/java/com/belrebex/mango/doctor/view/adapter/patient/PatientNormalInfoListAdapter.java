/*
 * Shows each PatientEntity as a row holding a PatientInfoView and a divider. createView inflates
 * item_pat_normal and tags it with a ViewHolder, and bindView reads that holder back, hands the
 * patient to the info view and sets the divider from the row position.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

public class PatientNormalInfoListAdapter extends BasePatientListAdapter {


    public PatientNormalInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_pat_normal, parent, false);
        assert v != null;

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.info = (PatientInfoView) v.findViewById(R.id.item_pat_info);
        viewHolder.divider = v.findViewById(R.id.divider);

        v.setTag(viewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        PatientEntity pat = getItem(position);
        // A null item returns early, leaving the reused row with whatever it showed before.
        if (pat == null) return;

        final ViewHolder vh = (ViewHolder)convertView.getTag();
        // The divider visibility is set both ways on every bind because rows are reused; with 4
        // items only position 3 loses its divider.
        vh.info.setPatient(pat);

        // The last row has no divider
        vh.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    private class ViewHolder {
        PatientInfoView info;
        View divider;
    }
}
