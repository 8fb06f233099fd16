/*
 * Binds ChatGzhActivity's listView and frameView fields to the views with those ids, failing if
 * either is missing. It casts the list view to ListView, and unbind sets both fields back to null.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ChatGzhActivity$$ViewBinder<T extends ChatGzhActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.chatListView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frameView, "field 'frameView'");
    target.frameView = view;
  }

  @Override
  public void unbind(T target) {
    target.chatListView = null;
    target.frameView = null;
  }
}
