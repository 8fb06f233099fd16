/*
 * Debounced click listener for the cancel button that clears the search box through the activity's
 * clearSearchText. Emptying the text then fires the search text watcher, which switches the screen
 * back to the history list.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DrugSearchActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final DrugSearchActivity$$ViewBinder binder;

  final DrugSearchActivity activity;

  DrugSearchActivity$$ViewBinder$2(DrugSearchActivity$$ViewBinder binder,
      DrugSearchActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clearSearchText();
  }
}
