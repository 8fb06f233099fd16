package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

/**
 * Tells listeners that archives changed. The no-argument form carries no data; receivers react to
 * its type alone. The other form names the archive and the change: 1 added, 2 updated.
 */
public final class PatientArchiveEvent {
    public PatientArchiveEntity archive;
    public int mode;

    public PatientArchiveEvent() {
    }

    public PatientArchiveEvent(PatientArchiveEntity archive, int mode) {
        this.archive = archive;
        this.mode = mode;
    }
}
