/*
 * Plain fields for one SMS send: doctorId, builtIds, isTemplate and messageInfo.
 */
package com.belrebex.mango.doctor.model.domain.patient;

public final class PatientSMSSendDO {
    public String doctorId;
    public long builtIds;
    public int isTemplate;
    public String messageInfo;
}
