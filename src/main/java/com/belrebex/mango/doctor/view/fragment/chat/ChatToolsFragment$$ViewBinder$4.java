/*
 * Debounced click listener for the picture view. Each accepted click calls the fragment's
 * OnClick_llpicture, which opens the image picker, and repeated clicks within the debounce window
 * are dropped.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatToolsFragment$$ViewBinder$4 extends DebouncingOnClickListener {
  ChatToolsFragment$$ViewBinder$4(ChatToolsFragment$$ViewBinder binder,
      ChatToolsFragment fragment) {

    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.OnClick_llpicture();
  }

  final ChatToolsFragment$$ViewBinder binder;

  final ChatToolsFragment fragment;
}
