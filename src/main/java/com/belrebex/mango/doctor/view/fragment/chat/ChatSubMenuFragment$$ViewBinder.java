/*
 * ButterKnife binder for ChatSubMenuFragment: bind looks up the required menuContainer layout and
 * stores it in the fragment, and unbind clears that reference again.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatSubMenuFragment$$ViewBinder<T extends ChatSubMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menuContainer, "field 'menuContainer'");
    target.menuContainer = finder.castView(view, R.id.menuContainer, "field 'menuContainer'");
  }

  @Override
  public void unbind(T target) {
    target.menuContainer = null;
  }
}
