/*
 * Positive-button listener for the clear-history confirmation dialog. It starts the
 * history-clearing task through the activity's clearHistory.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.content.DialogInterface;

class DrugSearchActivity$6 implements DialogInterface.OnClickListener {
  final DrugSearchActivity activity;

  DrugSearchActivity$6(DrugSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.clearHistory();
  }
}
