/*
 * Describes an add, update or remove of a patient group, using one of the three short action codes
 * as mode. The id constructor leaves group null and the entity constructor leaves groupId null, so
 * a receiver must check which one is set. The empty constructor leaves both null and mode at zero,
 * which matches none of the codes.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PatientGroupEvent {

    public static final short ACTION_ADD    = 1;
    public static final short ACTION_UPDATE = 2;
    public static final short ACTION_REMOVE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface Action {}

    public PatientGroupEntity group;
    public Long groupId;
    public @Action int mode;

    public PatientGroupEvent() {
    }

    public PatientGroupEvent(long id, int mode) {
        this.groupId = id;
        this.mode = mode;
    }

    public PatientGroupEvent(final PatientGroupEntity group, final int mode) {
        this.mode = mode;
        this.group = group;
    }
}
