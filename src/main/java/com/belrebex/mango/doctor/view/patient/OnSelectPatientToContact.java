/*
 * Opens the chat screen for the first selected patient, passing it under the PATIENT key, and
 * finishes the calling activity. Nothing is parcelled because it holds no fields.
 */
package com.belrebex.mango.doctor.view.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;

import java.util.List;

public class OnSelectPatientToContact implements OnSelectPatient {

    public static final Creator<OnSelectPatientToContact> CREATOR = new OnSelectPatientToContactCreator();


    @Override
    public boolean onPatientsSelected(Activity ctx, List<PatientEntity> patients) {
        // With a null or empty list nothing starts and ctx stays open, yet true is still returned.
        if (patients != null && patients.size() > 0) {
            PatientEntity patient = patients.get(0);
            openChat(ctx, patient);
            // Finishing after startActivity drops the picker from the back stack.
            ctx.finish();
        }
        return true;
    }

    private void openChat(Activity ctx, PatientEntity patient) {
        ctx.startActivity(new Intent(ctx, ChatActivity.class)
                .putExtra("PATIENT", patient));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public OnSelectPatientToContact() {

    }

    protected OnSelectPatientToContact(Parcel in) {

    }
}
