/*
 * Hooks up MessageRemindActivity's three toggles. The no-remind switch is stored in noRemindSwitch
 * and its checked changes go to onNoRemindSwitchChanged. new_msg_switch and new_msm_switch each
 * get their own listener, and both listeners call onNewMsgSwitchChanged. unbind clears only the
 * stored field.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class MessageRemindActivity$$ViewBinder<T extends MessageRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_remind_switch, "field 'noMsgSwitch' and method 'OnRemindCheckedChanged'");
    target.noRemindSwitch = finder.castView(view, R.id.no_remind_switch, "field 'noMsgSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNoRemindSwitchChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.new_msg_switch, "method 'OnCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNewMsgSwitchChanged(p0, p1);
      }
    });
    // Same handler as the previous switch; only the passed CompoundButton tells the two apart.
    view = finder.findRequiredView(source, R.id.new_msm_switch, "method 'OnCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNewMsgSwitchChanged(p0, p1);
      }
    });
  }

  @Override public void unbind(T target) {
    target.noRemindSwitch = null;
  }
}
