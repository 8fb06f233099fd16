/*
 * Debounced click listener for the drug search button. The base class drops clicks that arrive
 * while an earlier one is still pending, and each accepted click calls OnClick_drugSearchBtn on
 * the fragment.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatToolsFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  ChatToolsFragment$$ViewBinder$1(ChatToolsFragment$$ViewBinder binder,
      ChatToolsFragment fragment) {

    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.OnClick_drugSearchBtn();
  }

  final ChatToolsFragment$$ViewBinder binder;

  final ChatToolsFragment fragment;
}
