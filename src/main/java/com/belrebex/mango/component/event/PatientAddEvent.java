/*
 * Event naming the added patient by id only, not the patient data.
 */
package com.belrebex.mango.component.event;

public final class PatientAddEvent {

    public final long patientId;

    public PatientAddEvent(long patientId) {
        super();
        this.patientId = patientId;
    }
}
