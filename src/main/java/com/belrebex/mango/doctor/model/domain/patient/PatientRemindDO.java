package com.belrebex.mango.doctor.model.domain.patient;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;

/**
 * Row in the reminder list. When isEmpty is true the row is a placeholder, not a real reminder.
 */
public final class PatientRemindDO {
    /**
     * Reminder Info.
     */
    public PatientReminderEntity reminder;

    /**
     * The corresponding patient. May be null.
     */
    public PatientEntity patient;

    /**
     * Initially set to false; set to true to show an empty
     * entry when there are no reminder-registered patients.
     */
    public boolean isEmpty = false;
}
