/*
 * Positive-button listener for the clear-history confirmation. It submits the clear task, which
 * reloads history after removing the records.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.content.DialogInterface;

class TestValuesSearchActivity$6 implements DialogInterface.OnClickListener {
  final TestValuesSearchActivity activity;

  TestValuesSearchActivity$6(TestValuesSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.clearHistory();
  }
}
