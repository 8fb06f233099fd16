/*
 * Event pairing a sync id with a list of archive entities; with only the default constructor, both
 * are set by direct field assignment.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

import java.util.List;

public class PatientArchiveSyncEvent {
    public long syncId;
    public List<PatientArchiveEntity> archives;
}
