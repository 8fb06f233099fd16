/*
 * Debounced click listener for the test value search button. Repeated clicks within the debounce
 * window are dropped, and each accepted click calls the fragment's OnClick_testValueSearchBtn.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatToolsFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  ChatToolsFragment$$ViewBinder$2(ChatToolsFragment$$ViewBinder binder,
      ChatToolsFragment fragment) {

    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.OnClick_testValueSearchBtn();
  }

  final ChatToolsFragment$$ViewBinder binder;

  final ChatToolsFragment fragment;
}
