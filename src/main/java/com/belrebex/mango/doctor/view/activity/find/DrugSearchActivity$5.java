/*
 * Negative-button listener for the clear-history confirmation dialog. It only dismisses the dialog
 * and leaves the history untouched.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.content.DialogInterface;

class DrugSearchActivity$5 implements DialogInterface.OnClickListener {
  final DrugSearchActivity activity;

  DrugSearchActivity$5(DrugSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
