/*
 * ButterKnife binder for ChatPatientDetailFragment: bind looks up the patient info view and two
 * clickable views in the inflated layout. It stores the first in the fragment and attaches a
 * debouncing click listener to each of the other two.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatPatientDetailFragment$$ViewBinder<T extends ChatPatientDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pat_info, "field 'patienfoView'");
    target.patienfoView = finder.castView(view, R.id.item_pat_info, "field 'patienfoView'");
    view = finder.findRequiredView(source, R.id.editView, "method 'OnClick_editView'");
    view.setOnClickListener(new ChatPatientDetailFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.editImageView, "method 'OnClick_editImageView'");
    view.setOnClickListener(new ChatPatientDetailFragment$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay on their views.
    target.patienfoView = null;
  }
}
