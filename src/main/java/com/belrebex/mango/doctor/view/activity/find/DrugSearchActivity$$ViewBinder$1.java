/*
 * Text watcher on the search box that passes every onTextChanged call, with all four arguments
 * unchanged, to the activity's onSearchTextChanged. The before-change and after-change callbacks
 * do nothing.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.text.Editable;
import android.text.TextWatcher;

class DrugSearchActivity$$ViewBinder$1 implements TextWatcher {
  /**
   * Held alongside the activity, but forwarding only ever uses the activity.
   */
  final DrugSearchActivity$$ViewBinder binder;

  final DrugSearchActivity activity;

  DrugSearchActivity$$ViewBinder$1(DrugSearchActivity$$ViewBinder binder,
      DrugSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Fires on each edit, so every keystroke either starts a new page-0 search or switches back to
    // history.
    activity.onSearchTextChanged(s, start, before, count);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
