/*
 * Holds one page of patients with a paging flag and a lastModified stamp. From that page it
 * derives the flat list of patient ids and the patient-to-group link records. Both lists are
 * rebuilt from voList on each call. A null or empty voList yields an immutable empty list.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PatientListDO {
    public long lastModified;

    /**
     * 0 有更多， 1: 最后一页
     */
    public int isLast;

    public List<PatientEntity> voList;

    public boolean isLast() {
        // Only the value 1 marks the last page; 0 or any other value means more pages remain.
        return isLast == 1;
    }

    public List<PatientGroupMapEntity> getGroupRelations() {
        List<PatientGroupMapEntity> list;
        if (voList == null || voList.isEmpty()) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<>();
            // Makes one link per patient and group pair. For example, patient 7 with groups [2, 5]
            // gives the two entries 7→2 and 7→5. Patients with null or empty group ids add
            // nothing.
            for (PatientEntity patientEntity : voList) {
                List<Long> groupIds = patientEntity.getGroupIds();
                if (groupIds == null || groupIds.isEmpty()) {
                    continue;
                }
                Long patientId = patientEntity.getId();
                for (Long groupId : groupIds) {
                    PatientGroupMapEntity pglEntity = new PatientGroupMapEntity();
                    pglEntity.setMirrUserId(patientId);
                    pglEntity.setGroupId(groupId);
                    list.add(pglEntity);
                }
            }
        }
        return list;
    }

    public List<Long> getAllPatientIds() {
        List<Long> patientIds;
        if (voList == null || voList.isEmpty()) {
            patientIds = Collections.emptyList();
        } else {
            patientIds = new ArrayList<>(voList.size());
            for (PatientEntity patientEntity : voList) {
                patientIds.add(patientEntity.getId());
            }
        }
        return patientIds;
    }

}
