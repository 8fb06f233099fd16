/*
 * Extends the single-select patient list with a second row kind, an empty placeholder, so one list
 * can show either selectable patients or a message that fills the free space. getItemViewType
 * picks the kind. createView inflates the matching layout and ViewHolder. bindView either binds
 * the patient and its selection state, or sizes the placeholder to the list height left below the
 * header views.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

public class PatientReferralListAdapter extends SingleSelectPatientListAdapter {

    public static final int TYPE_PATIENT = 0;
    public static final int TYPE_EMPTY = 1;

    public PatientReferralListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both TYPE_PATIENT and TYPE_EMPTY, since a ListView expects every
        // getItemViewType result to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item also maps to TYPE_EMPTY, but bindView returns early for null, so only the
        // sentinel entity gets a sized placeholder.
        PatientEntity patientEntity = getItem(position);
        // An id of Long.MIN_VALUE marks the empty placeholder row
        if (patientEntity == null || patientEntity.getId() == Long.MIN_VALUE) {
            return TYPE_EMPTY;
        }
        return TYPE_PATIENT;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View v = null;
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PATIENT) {
            v = LayoutInflater.from(context).inflate(R.layout.item_patient_choice, parent, false);
            assert v != null;

            ViewHolder vh = new ViewHolder();
            vh.info = (PatientInfoView) v.findViewById(R.id.item_pat_info);
            // Kept as a plain View because binding only toggles its selected state.
            vh.checkBox = v.findViewById(R.id.cb_select);
            v.setTag(vh);
        } else if (itemViewType == TYPE_EMPTY) {
            ViewHolder vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_common_empty, parent, false);
            // The whole inflated layout serves as the placeholder; its title view is looked up
            // when the row is bound.
            vh.emptyView = v;
            v.setTag(vh);
        }

        return v;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        PatientEntity pat = getItem(position);
        if (pat == null) return;

        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PATIENT) {
            final ViewHolder vh = (ViewHolder)convertView.getTag();
            vh.info.setPatient(pat);
            vh.checkBox.setSelected(isPositionSelected(position));
        } else if (itemViewType == TYPE_EMPTY) {
            ViewHolder vh = (ViewHolder) convertView.getTag();
            // Stretch the empty view over the list height left below the headers
            int viewHeight = parent.getMeasuredHeight();
            if (parent instanceof  ListView) {
                // Example: a list measured at 1200 px with two headers of 200 and 100 px leaves
                // 900 px for the placeholder.
                int headerViewsCount = ((ListView) parent).getHeaderViewsCount();
                for (int i = 0; i < headerViewsCount; i++) {
                    View child = parent.getChildAt(i);
                    viewHeight -= child.getMeasuredHeight();
                }
            }
            // The minimum height and title are rewritten only when the target differs from the
            // placeholder's measured height, so repeated binds at the same height change nothing.
            if (viewHeight != vh.emptyView.getMeasuredHeight()) {
                vh.emptyView.setMinimumHeight(viewHeight);
                TextView vTitle = (TextView) vh.emptyView.findViewById(R.id.emptyView_title);
                // Fills the empty_no_data format with a fixed label for patients.
                vTitle.setText(context.getString(R.string.empty_no_data, "患者"));
            }
        }
    }

    private class ViewHolder {
        PatientInfoView info;
        View checkBox;
        View emptyView;
    }
}
