/*
 * Holds a static helper that takes two patient archives and a third archive; calling it changes
 * none of the three.
 */
package com.belrebex.mango.doctor.presenter.offline;

import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

public class ArchiveDiffUtil {
    public static void compareArchives(PatientArchiveEntity arc1, PatientArchiveEntity arc2, PatientArchiveEntity newArc) {

    }
}
