package com.belrebex.mango.doctor.model.domain.patient;

/**
 * Add request whose fields mirror PatientArchiveBean, where photoList and voiceList are
 * comma-separated.
 */
public final class PatientArchiveAddDO {

    /**
     * The corresponding patient id.
     */
    public long mirrUserId;

    public long appendTime;

    /**
     * Local creation time in milliseconds, sent by the offline archive sync.
     */
    public long gmtCreate;

    public String photoList;

    public String recordName;

    public String recordNote;

    public int recordType;

    public String voiceList;
}
