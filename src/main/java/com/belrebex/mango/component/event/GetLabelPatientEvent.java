/*
 * Event carrying patients with labels; the final field fixes which list is held, not its contents.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;

import java.util.List;

public final class GetLabelPatientEvent {
    public final List<PatientWithLabelDO> patients;

    public GetLabelPatientEvent(List<PatientWithLabelDO> patients) {
        this.patients = patients;
    }
}
