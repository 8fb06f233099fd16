/*
 * Debounced click listener for the camera view. Each accepted click calls the fragment's
 * OnClick_llcamera, which picks a file path and starts capture, and rapid repeat clicks are
 * ignored.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatToolsFragment$$ViewBinder$5 extends DebouncingOnClickListener {
  ChatToolsFragment$$ViewBinder$5(ChatToolsFragment$$ViewBinder binder,
      ChatToolsFragment fragment) {

    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.OnClick_llcamera();
  }

  final ChatToolsFragment$$ViewBinder binder;

  final ChatToolsFragment fragment;
}
