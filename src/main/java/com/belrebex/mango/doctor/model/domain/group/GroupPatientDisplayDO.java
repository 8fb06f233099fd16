/*
 * Represents one item in a displayed member list: a patient, or an add or delete placeholder, as
 * chosen by type.
 */
package com.belrebex.mango.doctor.model.domain.group;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GroupPatientDisplayDO {
    public static final int T_PAT = 0;
    public static final int T_ADD = 1;
    public static final int T_DEL = 2;

    /**
     * Source-only annotation for the type values; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public int type = T_PAT;
    public PatientEntity pat;

    @Override
    public boolean equals(Object o) {
        // Two items match when their types match and, for patient items, their patients are equal,
        // so any two add items are equal. Compared with a PatientEntity, only a patient item
        // holding an equal pat matches.
        if (o != null && o instanceof GroupPatientDisplayDO) {
            GroupPatientDisplayDO display = (GroupPatientDisplayDO) o;
            return type == display.type && (type != T_PAT || pat.equals(display.pat));
        } else if (o != null && o instanceof PatientEntity) {
            PatientEntity entity = (PatientEntity) o;
            return type == T_PAT && pat != null && pat.equals(entity);
        } else {
            return false;
        }
    }

    public static GroupPatientDisplayDO createAddDO() {
        GroupPatientDisplayDO display = new GroupPatientDisplayDO();
        display.type = T_ADD;
        return display;
    }

    public static GroupPatientDisplayDO createDelDO() {
        GroupPatientDisplayDO display = new GroupPatientDisplayDO();
        display.type = T_DEL;
        return display;
    }
}
