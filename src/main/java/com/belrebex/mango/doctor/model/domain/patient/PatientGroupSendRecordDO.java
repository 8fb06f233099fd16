/*
 * Pairs one PatientGroupSendRecordBean with a list of PatientEntity objects.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.util.List;

public class PatientGroupSendRecordDO {
    public PatientGroupSendRecordBean recordBean;
    public List<PatientEntity> patientList;
}
