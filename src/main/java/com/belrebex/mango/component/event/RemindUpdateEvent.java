/*
 * Event with no constructor arguments; the reminder field is set after construction.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;

public final class RemindUpdateEvent {
    public PatientReminderEntity reminder;
}
