/*
 * Opens the patient basic-info screen for the first selected patient and finishes the calling
 * activity. It carries no fields, so parcelling writes and reads nothing.
 */
package com.belrebex.mango.doctor.view.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;

import java.util.List;

public class OnSelectPatientToView implements OnSelectPatient {

    public static final Creator<OnSelectPatientToView> CREATOR = new OnSelectPatientToViewCreator();


    @Override
    public boolean onPatientsSelected(Activity ctx, List<PatientEntity> patients) {
        // Null or empty lists skip the navigation and leave ctx open, though true is still
        // returned. Patients beyond the first are ignored.
        if (patients != null && patients.size() > 0) {
            PatientEntity patient = patients.get(0);
            Intent intent = new Intent(ctx, PatientBasicActivity.class);
            intent.putExtra("PATIENT", patient);
            ctx.startActivity(intent);
            ctx.finish();
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public OnSelectPatientToView() {

    }

    protected OnSelectPatientToView(Parcel in) {

    }
}
