/*
 * Binds the fragment's grid view from the inflated layout and routes its item clicks through the
 * $1 listener to the fragment's onItemClick. unbind clears the field so the fragment stops holding
 * the view.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatFaceItemFragment$$ViewBinder<T extends com.belrebex.mango.doctor.view.fragment.chat.ChatFaceItemFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview' and method 'onItemClick'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    ((AdapterView<?>) view).setOnItemClickListener(
        new ChatFaceItemFragment$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target) {
    target.gridview = null;
  }
}
