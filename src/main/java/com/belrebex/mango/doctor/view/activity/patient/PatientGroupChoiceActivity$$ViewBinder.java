/*
 * Connects the views of a PatientGroupChoiceActivity layout to the activity's fields and later
 * clears them again. bind looks up each of twelve ids in the source through the Finder. Fields
 * declared as GroupLayout2 or EmptyView are also cast to the field type, while the plain View
 * fields are assigned as found. unbind sets the same twelve fields back to null, so the activity
 * must not touch them after unbinding.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.GroupLayout2;

public class PatientGroupChoiceActivity$$ViewBinder<T extends PatientGroupChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field in that error. A missing view therefore stops binding at that field.
        view = finder.findRequiredView(source, R.id.pat_group_sel_layout, "field 'curSelGroupLayout'");
        target.curSelGroupLayout = finder.castView(view, R.id.pat_group_sel_layout, "field 'curSelGroupLayout'");
        view = finder.findRequiredView(source, R.id.pat_group_ill_layout, "field 'illGroupLayout'");
        target.illGroupLayout = finder.castView(view, R.id.pat_group_ill_layout, "field 'illGroupLayout'");
        view = finder.findRequiredView(source, R.id.pat_group_area_layout, "field 'areaGroupLayout'");
        target.areaGroupLayout = finder.castView(view, R.id.pat_group_area_layout, "field 'areaGroupLayout'");
        view = finder.findRequiredView(source, R.id.pat_group_crowd_layout, "field 'crowdGroupLayout'");
        target.crowdGroupLayout = finder.castView(view, R.id.pat_group_crowd_layout, "field 'crowdGroupLayout'");
        view = finder.findRequiredView(source, R.id.pat_group_other_layout, "field 'otherGroupLayout'");
        target.otherGroupLayout = finder.castView(view, R.id.pat_group_other_layout, "field 'otherGroupLayout'");
        // These frame views and the two empty-area views keep the plain View type, so no cast step
        // is needed.
        target.illLayout = finder.findRequiredView(source, R.id.pat_group_ill_frame_layout, "field 'illLayout'");
        target.areaLayout = finder.findRequiredView(source, R.id.pat_group_area_frame_layout, "field 'areaLayout'");
        target.crowdLayout = finder.findRequiredView(source, R.id.pat_group_crowd_frame_layout, "field 'crowdLayout'");
        target.otherLayout = finder.findRequiredView(source, R.id.pat_group_other_frame_layout, "field 'otherLayout'");
        target.emptyArea = finder.findRequiredView(source, R.id.empty_area_group, "field 'emptyArea'");
        target.emptyOther = finder.findRequiredView(source, R.id.empty_other_group, "field 'emptyOther'");
        // The aboveView id is bound to the emptyView field and cast to EmptyView.
        view = finder.findRequiredView(source, R.id.aboveView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.aboveView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.curSelGroupLayout = null;
        target.illGroupLayout = null;
        target.areaGroupLayout = null;
        target.crowdGroupLayout = null;
        target.otherGroupLayout = null;
        target.illLayout = null;
        target.areaLayout = null;
        target.crowdLayout = null;
        target.otherLayout = null;
        target.emptyArea = null;
        target.emptyOther = null;
        target.emptyView = null;
    }
}
