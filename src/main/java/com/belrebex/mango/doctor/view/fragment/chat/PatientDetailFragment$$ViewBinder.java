/*
 * Connects a PatientDetailFragment to its layout. bind looks up seven text views by id and stores
 * them in the fragment's fields, then attaches two click listeners that forward to the fragment's
 * click methods. unbind clears the seven view fields so the fragment no longer holds the released
 * views, while the two listeners stay set on their views.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientDetailFragment$$ViewBinder<T extends PatientDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView fails if the id is missing from the layout, and puts the quoted field
        // name in its message. castView then checks that the view really is a TextView, so a view
        // whose type changed in the layout fails here rather than later.
        target.nameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nameView, "field 'nameView'"), R.id.nameView, "field 'nameView'");
        target.sexView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sexView, "field 'sexView'"), R.id.sexView, "field 'sexView'");
        target.ageView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ageView, "field 'ageView'"), R.id.ageView, "field 'ageView'");
        target.illnessView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.illnessView, "field 'illnessView'"), R.id.illnessView, "field 'illnessView'");
        target.areaView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.areaView, "field 'areaView'"), R.id.areaView, "field 'areaView'");
        target.crowdView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.crowdView, "field 'crowdView'"), R.id.crowdView, "field 'crowdView'");
        target.noteView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noteView, "field 'noteView'"), R.id.noteView, "field 'noteView'");
        // The two click targets are looked up as plain views, since they only need a listener.
        // Each listener keeps the fragment as its target so that clicks reach it.
        final View view = (View) finder.findRequiredView(source, R.id.editView, "method 'OnClick_editView'");
        view.setOnClickListener(new EditViewClickListener(this, target));
        final View view2 = (View) finder.findRequiredView(source, R.id.editImageView, "method 'OnClick_editImageView'");
        view2.setOnClickListener(new EditImageViewClickListener(this, target));
    }

    @Override
    public void unbind(final T target) {
        target.nameView = null;
        target.sexView = null;
        target.ageView = null;
        target.illnessView = null;
        target.areaView = null;
        target.crowdView = null;
        target.noteView = null;
    }
}
