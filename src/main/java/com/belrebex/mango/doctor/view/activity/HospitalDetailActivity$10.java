/*
 * Handles a pick in the phone-number dialog. The chosen item is one entry of the comma-split
 * hospitalPhone string and is passed to callPhone as the number; the dialog is then dismissed.
 */
package com.belrebex.mango.doctor.view.activity;

import android.support.v4.app.DialogFragment;

import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.doctor.view.dialog.ListDialogFragment;

class HospitalDetailActivity$10 implements ListDialogFragment.OnListDialogClick {

    final HospitalDetailActivity activity;

    HospitalDetailActivity$10(
            final HospitalDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void onDialogItemClick(DialogFragment dialog, int which, String item) {
        AppHelper.callPhone(activity, item);
        dialog.dismiss();
    }

}
