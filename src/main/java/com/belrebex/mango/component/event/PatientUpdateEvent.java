/*
 * Event carrying just the updated patient's id in a final field.
 */
package com.belrebex.mango.component.event;

public final class PatientUpdateEvent {

    public final long patientId;

    public PatientUpdateEvent(long patientId) {
        super();
        this.patientId = patientId;

    }
}
