/*
 * Binds the hospital detail screen's two text views. bind looks up each required view by id in the
 * source and casts it into the activity's field, and unbind sets both fields back to null.
 */
package com.belrebex.mango.doctor.view.activity.hospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class HospitalDetailInfoActivity$$ViewBinder<T extends HospitalDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.nameText, "field 'nameText'");
        target.nameTextView = (TextView) finder.castView(view, R.id.nameText, "field 'nameText'");
        view = (View) finder.findRequiredView(source, R.id.descText, "field 'descText'");
        target.descTextView = (TextView) finder.castView(view, R.id.descText, "field 'descText'");
    }

    /**
     * Clears the references that bind set, so the target no longer holds the views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.nameTextView = null;
        target.descTextView = null;
    }
}
