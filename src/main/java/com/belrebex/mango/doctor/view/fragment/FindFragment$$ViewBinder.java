/*
 * Wires the four tool entries of a FindFragment layout to their click methods. bind looks up each
 * view by id and gives it its own numbered listener class, which calls one method on the target.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the text names the handler
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.daozhenView, "method 'click_daozhenView'");
    view.setOnClickListener(new FindFragment$$ViewBinder$1( this, target));
    view = (View) finder.findRequiredView(source, R.id.jianchazhiView, "method 'click_jianchazhiView'");
    view.setOnClickListener(new FindFragment$$ViewBinder$2( this, target));
    view = (View) finder.findRequiredView(source, R.id.yaopinView, "method 'click_yaopinView'");
    view.setOnClickListener(new FindFragment$$ViewBinder$3( this, target));
    view = (View) finder.findRequiredView(source, R.id.jiankangxuanjiaoView, "method 'click_jiankangxuanjiaoView'");
    view.setOnClickListener(new FindFragment$$ViewBinder$4( this, target));
  }

  /**
   * Empty because bind stores no views in the target's fields, so there is nothing to release.
   */
  @Override
  public void unbind(T target) {
  }
}
