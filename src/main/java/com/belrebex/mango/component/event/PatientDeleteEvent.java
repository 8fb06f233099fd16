/*
 * Event carrying only the deleted patient's id, in a mutable field.
 */
package com.belrebex.mango.component.event;

public final class PatientDeleteEvent {
    public long patientId;

    public PatientDeleteEvent(long patientId) {
        this.patientId = patientId;
    }
}
