/*
 * Debounced click listener for the health propaganda button. Clicks arriving while an earlier one
 * is pending are ignored, and the rest call OnClick_helthPropagandaBtn on the fragment.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatToolsFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  ChatToolsFragment$$ViewBinder$3(ChatToolsFragment$$ViewBinder binder,
      ChatToolsFragment fragment) {

    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.OnClick_helthPropagandaBtn();
  }

  final ChatToolsFragment$$ViewBinder binder;

  final ChatToolsFragment fragment;
}
