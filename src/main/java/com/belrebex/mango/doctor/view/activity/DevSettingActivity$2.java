/*
 * Copies the log checkbox state into ConfigCenter.logConfig on every change: checking the box
 * enables it and unchecking disables it.
 */
package com.belrebex.mango.doctor.view.activity;

import android.widget.CompoundButton;

import com.belrebex.mango.component.config.ConfigCenter;

class DevSettingActivity$2 implements CompoundButton.OnCheckedChangeListener {
  final DevSettingActivity activity;

  DevSettingActivity$2(DevSettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    ConfigCenter.logConfig.setEnabled(isChecked);
  }
}
