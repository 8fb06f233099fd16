/*
 * Looks up the required view pager in the inflated layout and stores it on the fragment at bind
 * time, then clears that reference on unbind so the fragment stops holding the view.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatFacesFragment$$ViewBinder<T extends com.belrebex.mango.doctor.view.fragment.chat.ChatFacesFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
  }
}
