package com.belrebex.mango.doctor.model.domain.patient;

/**
 * Update request for the archive record with this id. Its fields and the list format follow
 * PatientArchiveBean.
 */
public final class PatientArchiveUpdateDO {
    public long id;
    /**
     * 0-图文
     * 1-音频
     * 2-图文+音频
     */
    public int recordType;
    /**
     * 指向 PatientArchiveAttachDO 的 addressUrl
     */
    public String photoList;
    /**
     * 指向 PatientArchiveAttachDO 的 addressUrl
     */
    public String voiceList;
    public String recordName;
    public String recordNote;
    public long appendTime;
}
