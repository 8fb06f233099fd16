/*
 * Forwards each grid item click to the bound fragment's onItemClick, passing parent, view,
 * position and id unchanged, so the fragment can map the tapped position to a face key.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

class ChatFaceItemFragment$$ViewBinder$1 implements AdapterView.OnItemClickListener {
  ChatFaceItemFragment$$ViewBinder$1(ChatFaceItemFragment$$ViewBinder binder, ChatFaceItemFragment fragment) {

    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.onItemClick(parent, view, position, id);
  }

  final ChatFaceItemFragment$$ViewBinder binder;

  final ChatFaceItemFragment fragment;
}
