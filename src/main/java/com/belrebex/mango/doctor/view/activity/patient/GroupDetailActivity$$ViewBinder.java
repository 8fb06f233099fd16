/*
 * Binds the group detail screen's views to the fields of a GroupDetailActivity through
 * ButterKnife, and releases them again. bind looks up five required views by id and wires the info
 * row's click to onInfoLayoutClick. unbind nulls the same five fields, so the activity no longer
 * holds its views.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

/**
 * Group detail
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the bound
    // layout has no view with this id, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.pat_grp_info_layout, "field 'groupInfoLayout' and method 'click_infoLayout'");
    target.infoLayout = view;
    // DebouncingOnClickListener drops a click that follows another before it has been handled, so
    // a quick double tap calls onInfoLayoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoLayoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pat_grp_arrow, "field 'infoArrow'");
    target.infoArrow = view;
    view = finder.findRequiredView(source, R.id.pat_grp_name_tv, "field 'groupNameTv'");
    // castView casts the found view to the field's declared type, TextView here, and reports the
    // quoted field if the cast fails.
    target.groupNameTv = finder.castView(view, R.id.pat_grp_name_tv, "field 'groupNameTv'");
    view = finder.findRequiredView(source, R.id.pat_grp_type_tv, "field 'groupTypeTv'");
    target.groupTypeTv = finder.castView(view, R.id.pat_grp_type_tv, "field 'groupTypeTv'");
    view = finder.findRequiredView(source, R.id.group_detail_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.group_detail_scroll, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.infoLayout = null;
    target.infoArrow = null;
    target.groupNameTv = null;
    target.groupTypeTv = null;
    target.scrollView = null;
  }
}
