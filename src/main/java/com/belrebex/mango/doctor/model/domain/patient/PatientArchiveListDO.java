/*
 * Holds a list of PatientArchiveEntity in the field Result, together with a lastModified string.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

import java.util.List;

public class PatientArchiveListDO {
	public List<PatientArchiveEntity> Result;

	public String lastModified;
}
