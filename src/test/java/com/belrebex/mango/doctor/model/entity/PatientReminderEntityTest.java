/*
 * Checks how many days until a reminder is due, built from a begin time, a last finish time, a
 * period and a single or repeating flag, with all times whole days before one fixed instant.
 */
package com.belrebex.mango.doctor.model.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The reminder schedule: in how many days a reminder is due (0 today, -1 none), which the
 * reminder screens show and the list of today's reminders picks by.
 */
public class PatientReminderEntityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long NOW = System.currentTimeMillis();

    private static int dueDay(long begin, long lastFinish, int period, boolean single) {
        return new PatientReminderEntity(1L, 2L, begin, lastFinish, period, 1, 1, single ? 1 : 0).getRemindDueDay();
    }

    @Test
    public void aRepeatingReminderIsDueEveryPeriodAfterItsLastFinish() {
        assertTrue(new PatientReminderEntity(1L, 2L, NOW - 30 * DAY, NOW - 7 * DAY, 7, 1, 1, 0).isRemindToday());
        // Repeating with period 7, last finished 10 days ago: due in 4 days, since 10 + 4 = 14 is
        // two whole periods.
        assertEquals(4, dueDay(NOW - 30 * DAY, NOW - 10 * DAY, 7, false));
        assertEquals(0, dueDay(NOW - 30 * DAY, NOW - 10 * DAY, 0, false));
    }

    @Test
    public void aSingleReminderIsDueOncePeriodDaysAfterItsLastFinish() {
        // A single reminder is due once, 7 - 3 = 4 days on; once 8 days have passed that day is
        // gone, giving -1.
        assertEquals(4, dueDay(NOW - 30 * DAY, NOW - 3 * DAY, 7, true));
        assertEquals(-1, dueDay(NOW - 30 * DAY, NOW - 8 * DAY, 7, true));
    }

    @Test
    public void theFirstDayStartsAPeriodAndAReminderFinishedTodayIsNotDueAgain() {
        // Begun today, the reminder counts a whole period of 7 from today, even with an earlier
        // last finish.
        assertEquals(7, dueDay(NOW, NOW - 3 * DAY, 7, false));
        assertEquals(-1, dueDay(NOW - 30 * DAY, NOW, 7, false));
    }
}
