/*
 * Connects PatientDetailActivity's view fields to the views found in a given source, and wires six
 * click targets to the activity's handlers. bind looks up each view by id through the Finder,
 * casts it when the field is narrower than View, and stores it straight into the activity's field.
 * unbind sets all twenty of those fields back to null. Each click listener captures the activity
 * passed to bind, so a click always reaches that same instance.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.GroupLayout;

/**
 * The binder writes the activity's fields and calls its handlers directly, so none of those
 * members may be private in PatientDetailActivity.
 */
public class PatientDetailActivity$$ViewBinder<T extends PatientDetailActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T activity, Object source)
    {
        // findRequiredView fails when source has no view with this id, and the quoted text names
        // the field and handler in that failure message.
        activity.nameLayout = (View) finder.findRequiredView(source, R.id.pat_detail_name_layout, "field 'nameLayout' and method 'click_Name'");
        // DebouncingOnClickListener collapses rapid repeated clicks into one doClick, so a double
        // tap starts the name editor once.
        activity.nameLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.click_Name();
            }
        });
        activity.phoneLayout = (View) finder.findRequiredView(source, R.id.pat_detail_phone_layout, "field 'phoneLayout' and method 'click_Phone'");
        activity.phoneLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The phone row runs editPhone on the activity.
                activity.editPhone();
            }
        });
        activity.idCardLayout = (View) finder.findRequiredView(source, R.id.pat_detail_id_card_layout, "field 'idCardLayout' and method 'click_IdCard'");
        activity.idCardLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The ID-card row runs editIdCard.
                activity.editIdCard();
            }
        });
        // The arrow views stay plain View fields, so no cast is needed.
        activity.nameArrow = (View) finder.findRequiredView(source, R.id.pat_detail_name_arrow, "field 'nameArrow'");
        activity.phoneArrow = (View) finder.findRequiredView(source, R.id.pat_detail_phone_arrow, "field 'phoneArrow'");
        activity.idCardArrow = (View) finder.findRequiredView(source, R.id.pat_detail_id_card_arrow, "field 'idCardArrow'");
        // castView checks that the found view really is a TextView, and reports the same id and
        // text if it is not.
        activity.nameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_name_tv, "field 'nameTv'"), R.id.pat_detail_name_tv, "field 'nameTv'");
        activity.sexTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_sex_tv, "field 'sexTv'"), R.id.pat_detail_sex_tv, "field 'sexTv'");
        activity.phoneTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_phone_tv, "field 'phoneTv'"), R.id.pat_detail_phone_tv, "field 'phoneTv'");
        activity.idCardTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_id_card_tv, "field 'idCardTv'"), R.id.pat_detail_id_card_tv, "field 'idCardTv'");
        // The three GroupLayout fields are cast the same way as the text views. The description
        // text only appears in failure messages.
        activity.illnessGroup = (GroupLayout) finder.castView(finder.findRequiredView(source, R.id.pat_detail_illness_group, "field 'illnessLayout'"), R.id.pat_detail_illness_group, "field 'illnessLayout'");
        activity.areaGroup = (GroupLayout) finder.castView(finder.findRequiredView(source, R.id.pat_detail_area_group, "field 'areaLayout'"), R.id.pat_detail_area_group, "field 'areaLayout'");
        activity.crowdGroup = (GroupLayout) finder.castView(finder.findRequiredView(source, R.id.pat_detail_crowd_group, "field 'crowdLayout'"), R.id.pat_detail_crowd_group, "field 'crowdLayout'");
        activity.noteTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_note_tv, "field 'noteTv'"), R.id.pat_detail_note_tv, "field 'noteTv'");
        activity.createTimeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_create_time_tv, "field 'createTimeTv'"), R.id.pat_detail_create_time_tv, "field 'createTimeTv'");
        // The delete button is looked up once. That single view fills deleteBtn and also receives
        // the listener.
        View view = (View) finder.findRequiredView(source, R.id.pat_detail_delete_btn, "field 'deleteBtn' and method 'click_DeletePatient'");
        activity.deleteBtn = (Button) finder.castView(view, R.id.pat_detail_delete_btn, "field 'deleteBtn'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.deletePatient();
            }
        });
        // The man and woman rows only toggle selection state in the activity.
        activity.manLayout = (View) finder.findRequiredView(source, R.id.pat_detail_sex_man_layout, "field 'manLayout' and method 'click_Man'");
        activity.manLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.selectMan();
            }
        });
        activity.womanLayout = (View) finder.findRequiredView(source, R.id.pat_detail_sex_woman_layout, "field 'womanLayout' and method 'click_Woman'");
        activity.womanLayout.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.selectWoman();
            }
        });
        // sexLayout gets no listener, because the activity shows or hides it according to edit
        // mode.
        activity.sexLayout = (View) finder.findRequiredView(source, R.id.pat_detail_sex_layout, "field 'sexLayout'");
        activity.maternalTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.pat_detail_maternal_tv, "field 'maternalTv'"), R.id.pat_detail_maternal_tv, "field 'maternalTv'");
    }

    @Override
    public void unbind(T activity)
    {
        // Clearing each reference releases the views after unbinding. Any use of these fields
        // afterwards sees null. Listeners set in bind are left on the views.
        activity.nameLayout = null;
        activity.phoneLayout = null;
        activity.idCardLayout = null;
        activity.nameArrow = null;
        activity.phoneArrow = null;
        activity.idCardArrow = null;
        activity.nameTv = null;
        activity.sexTv = null;
        activity.phoneTv = null;
        activity.idCardTv = null;
        activity.illnessGroup = null;
        activity.areaGroup = null;
        activity.crowdGroup = null;
        activity.noteTv = null;
        activity.createTimeTv = null;
        activity.deleteBtn = null;
        activity.manLayout = null;
        activity.womanLayout = null;
        activity.sexLayout = null;
        activity.maternalTv = null;
    }
}
