/*
 * Toggles one log tag when its row checkbox changes: checking calls enable and unchecking calls
 * disable on the Tags value captured at construction. The adapter creates a new instance at each
 * bind, so every listener stays tied to the tag of the row it was bound for.
 */
package com.belrebex.mango.doctor.view.activity;

import android.widget.CompoundButton;

import com.belrebex.mango.component.log.Tags;

class DevSettingActivity$ItemAdapter$1 implements CompoundButton.OnCheckedChangeListener {
  final DevSettingActivity.ItemAdapter adapter;

  final Tags tag;

  DevSettingActivity$ItemAdapter$1(DevSettingActivity.ItemAdapter adapter, Tags tags) {
    this.adapter = adapter;
    this.tag = tags;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      tag.enable();
    } else {
      tag.disable();
    }
  }
}
