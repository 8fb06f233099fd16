/*
 * Drives the patient list when a patient is picked for a phone call. It supplies a call-list
 * adapter and no bottom layout, and filters patients with the same flags as the group-send and
 * normal-info modes. It preselects the first of any default patients it is given. Tapping a row
 * opens a confirmation dialog asking whether to call that patient. Confirming opens
 * CallSuccessWaitIncomeActivity with the patient under the "PATIENT" extra and finishes the host
 * activity, while cancelling only dismisses the dialog.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;
import com.belrebex.mango.doctor.view.adapter.patient.PatientCallListAdapter;

import java.util.List;

/**
 * 选择患者拨打电话
 */
public final class PatientChoice4CallCtl implements IPatientChoiceUIController {

    /**
     * Host activity, used to build the dialog, to start the next screen and to be finished after a
     * confirmed call.
     */
    Activity activity;

    /**
     * Set only by createAdapter, so setPatients depends on the fragment having asked for the
     * adapter first.
     */
    private PatientCallListAdapter adapter;

    public PatientChoice4CallCtl(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getLayoutId() {
        // NO_LAYOUT makes the fragment's initBottomView return early, so no bottom view is
        // inflated and bindView is never called.
        return NO_LAYOUT;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public BasePatientListAdapter createAdapter() {
        adapter = new PatientCallListAdapter(activity);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, final int headerCount) {
        // getItemAtPosition on the list already accounts for header rows, so headerCount is not
        // needed here. A header row added without data yields null, and then no dialog is shown.
        final PatientEntity item = (PatientEntity) parent.getItemAtPosition(position);
        if (null != item) {
            new AlertDialog.Builder(activity).setTitle(R.string.dialog_tips_title)
                    .setMessage("确认拨打电话给" + item.getShowName() + "?")
                    .setNegativeButton(activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(activity.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, CallSuccessWaitIncomeActivity.class);
                    intent.putExtra("PATIENT", item);
                    activity.startActivity(intent);
                    activity.finish();
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public List<PatientEntity> queryPatients(PatientPresenter patientPresent, String key, List<PatientGroupEntity> groupList) {

        return patientPresent.filterPatients(key, groupList, false, true);
    }

    @Override
    public void setPatients(List<PatientEntity> patientList) {
        if (Verifier.isNotEmpty(patientList)) {
            // Only the first default patient is selected. A null or empty list leaves the
            // selection untouched.
            adapter.selectItem(patientList.get(0));
        }
    }
}
