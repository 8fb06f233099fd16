/*
 * Click listener that ChatPatientDetailFragment$$ViewBinder attaches to editImageView; after
 * ButterKnife's debouncing it calls OnClick_editImageView, which opens the detail screen with the
 * edit flag set to true.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatPatientDetailFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final ChatPatientDetailFragment$$ViewBinder binder;

  final ChatPatientDetailFragment target;

  ChatPatientDetailFragment$$ViewBinder$2(ChatPatientDetailFragment$$ViewBinder binder,
      ChatPatientDetailFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.OnClick_editImageView();
  }
}
