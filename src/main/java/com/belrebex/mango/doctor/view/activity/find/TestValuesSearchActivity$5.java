/*
 * Negative-button listener for the clear-history confirmation. It only dismisses the dialog and
 * leaves history as it is.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.content.DialogInterface;

class TestValuesSearchActivity$5 implements DialogInterface.OnClickListener {
  final TestValuesSearchActivity activity;

  TestValuesSearchActivity$5(TestValuesSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
