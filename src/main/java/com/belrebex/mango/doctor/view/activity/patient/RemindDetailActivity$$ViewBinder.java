/*
 * Wires RemindDetailActivity's views. It looks up the content edit box and the time tip text and
 * stores them in their fields. It also attaches click listeners to the change, send and time-set
 * buttons, and each listener calls the matching target method. Every lookup is required, so a
 * missing id fails the binding. unbind clears only the two fields, and the listeners stay on the
 * views.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class RemindDetailActivity$$ViewBinder<T extends RemindDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.remind_content_edt, "field 'contentEdt'");
    target.contentEdt = finder.castView(view, R.id.remind_content_edt, "field 'contentEdt'");
    view = (View) finder.findRequiredView(source, R.id.remind_time_tip_tv, "field 'remindTipTv'");
    target.remindTipTv = finder.castView(view, R.id.remind_time_tip_tv, "field 'remindTipTv'");
    view = (View) finder.findRequiredView(source, R.id.remind_content_change_btn, "method 'click_ContentChange'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself,
    // so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click_ContentChange();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remind_content_send_btn, "method 'click_Send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click_Send();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.remind_time_set_btn, "method 'click_TimeSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click_TimeSet();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentEdt = null;
    target.remindTipTv = null;
  }
}
