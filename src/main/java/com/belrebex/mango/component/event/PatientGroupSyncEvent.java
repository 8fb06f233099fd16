/*
 * Event carrying a single boolean synced flag about patient group sync.
 */
package com.belrebex.mango.component.event;

public class PatientGroupSyncEvent {
    public boolean synced;

    public PatientGroupSyncEvent(boolean synced) {
        this.synced = synced;
    }
}
