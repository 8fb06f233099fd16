/*
 * Parcelable callback run on a list of picked patients, so it can be passed inside Intent extras.
 */
package com.belrebex.mango.doctor.view.patient;

import android.app.Activity;
import android.os.Parcelable;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.util.List;

public interface OnSelectPatient extends Parcelable {
    public abstract boolean onPatientsSelected(Activity ctx, List<PatientEntity> patients);
}
