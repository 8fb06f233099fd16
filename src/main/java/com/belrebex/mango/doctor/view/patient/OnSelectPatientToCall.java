/*
 * Asks the user to confirm a call to the first selected patient, then opens the phone-call screen
 * with that patient and finishes the current activity. It holds no fields, so its parcel form is
 * empty.
 */
package com.belrebex.mango.doctor.view.patient;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.Call400PhoneActivity;

import java.util.List;

public class OnSelectPatientToCall implements OnSelectPatient {

    /**
     * Parcelable requires this static CREATOR field so the framework can rebuild the object from a
     * parcel.
     */
    public static final Creator<OnSelectPatientToCall> CREATOR = new OnSelectPatientToCallCreator();


    @Override
    public boolean onPatientsSelected(final Activity ctx, List<PatientEntity> patients) {
        // A null or empty list shows no dialog, yet true is still returned. Only the first patient
        // is used and any others are ignored.
        if (patients != null && patients.size() > 0) {
            final PatientEntity patient = patients.get(0);
            new AlertDialog.Builder(ctx)
                    .setTitle(R.string.dialog_tips_title)
                    .setMessage("确认拨打电话给" + patient.getShowName() + "?")
                    .setNegativeButton(ctx.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(ctx.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callPatient(ctx, patient);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        return true;
    }

    /**
     * The patient goes under the PATIENT key, and the caller is finished so Back from the call
     * screen skips the selection screen.
     */
    private void callPatient(Activity ctx, PatientEntity patient) {
        Intent intent = new Intent(ctx, Call400PhoneActivity.class);
        intent.putExtra("PATIENT", patient);
        ctx.startActivity(intent);
        ctx.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because there are no fields, matching the Parcel constructor, which reads
     * nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public OnSelectPatientToCall() {

    }

    protected OnSelectPatientToCall(Parcel in) {

    }
}
