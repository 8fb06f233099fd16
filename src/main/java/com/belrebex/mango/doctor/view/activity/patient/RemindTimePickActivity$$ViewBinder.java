/*
 * Connects the reminder time picker screen's layout to its fields. bind looks up each view by id
 * in the given source, casts it into the matching field, and attaches click handlers to the set,
 * complete and close text views that call the screen's click methods. unbind nulls the same eight
 * fields so the screen no longer holds those views.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class RemindTimePickActivity$$ViewBinder<T extends RemindTimePickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing this id fails binding instead of leaving the
    // field null; the quoted text only names the field in that failure message.
    target.remindTipTv = finder.castView((View) finder.findRequiredView(source, R.id.remind_time_tip_tv, "field 'remindTipTv'"), R.id.remind_time_tip_tv, "field 'remindTipTv'");
    View view;
    // The one view found here both fills the field and receives the click handler, so the field
    // and the listener always refer to the same widget.
    view = finder.findRequiredView(source, R.id.remind_time_set_tv, "field 'setTv' and method 'click_SetRemind'");
    target.setTv = finder.castView(view, R.id.remind_time_set_tv, "field 'setTv'");
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_SetRemind();
      }
    });
    view = finder.findRequiredView(source, R.id.remind_complete_tv, "field 'completeTv' and method 'click_Complete'");
    target.completeTv = finder.castView(view, R.id.remind_complete_tv, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_Complete();
      }
    });
    view = finder.findRequiredView(source, R.id.remind_close_tv, "field 'closeRemindTv' and method 'click_CloseRemind'");
    target.closeRemindTv = finder.castView(view, R.id.remind_close_tv, "field 'closeRemindTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_CloseRemind();
      }
    });
    target.leftWV = finder.castView((View) finder.findRequiredView(source, R.id.remind_wv_left, "field 'leftWV'"), R.id.remind_wv_left, "field 'leftWV'");
    target.midWV = finder.castView((View) finder.findRequiredView(source, R.id.remind_wv_mid, "field 'midWV'"), R.id.remind_wv_mid, "field 'midWV'");
    target.rightWV = finder.castView((View) finder.findRequiredView(source, R.id.remind_wv_right, "field 'rightWV'"), R.id.remind_wv_right, "field 'rightWV'");
    // No cast is applied here because the field is declared as a plain View.
    target.timeSetLayout = finder.findRequiredView(source, R.id.remind_time_set_layout, "field 'timeSetLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.remindTipTv = null;
    target.setTv = null;
    target.completeTv = null;
    target.closeRemindTv = null;
    target.leftWV = null;
    target.midWV = null;
    target.rightWV = null;
    target.timeSetLayout = null;
  }
}
