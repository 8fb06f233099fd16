package com.belrebex.mango.doctor.model.domain.patient;

public final class PatientArchiveAttachDO {
    /**
     * The allowed values of type. They are shorts to match the field.
     */
    public static final short TYPE_IMG = 0;
    public static final short TYPE_VOICE = 1;

    /**
     * 0 for image, 1 for voice.
     */
    public short type;

    /**
     * The access url after uploading. May be null while
     * the attachment has not been uploaded yet.
     */
    public String addressUrl;

    public String desc;
}
