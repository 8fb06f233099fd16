/*
 * Click listener that ChatPatientDetailFragment$$ViewBinder attaches to editView; through
 * ButterKnife's debouncing base it forwards each accepted click to the fragment's
 * OnClick_editView.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatPatientDetailFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final ChatPatientDetailFragment$$ViewBinder binder;

  final ChatPatientDetailFragment target;

  ChatPatientDetailFragment$$ViewBinder$1(ChatPatientDetailFragment$$ViewBinder binder,
      ChatPatientDetailFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.OnClick_editView();
  }
}
