/*
 * Event carrying the patient for a successful phone call; the no-argument form leaves patient
 * null.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

public final class CallPhoneSuccessEvent {
    public PatientEntity patient;
    public CallPhoneSuccessEvent() {}
    public CallPhoneSuccessEvent(PatientEntity patient) {
        this.patient=patient;
    }
}
