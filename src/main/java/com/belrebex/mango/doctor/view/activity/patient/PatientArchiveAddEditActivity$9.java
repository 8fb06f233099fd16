/*
 * Time picker callback that sets the hour and minute of the archive's append time, keeping its
 * date, then asks the activity to redisplay it.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class PatientArchiveAddEditActivity$9 implements TimePickerDialog.OnTimeSetListener {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$9(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds carry over from the old append time. For example, 10:05:30 set
        // to 14:20 becomes 14:20:30 on the same day.
        calendar.setTimeInMillis(activity.archive.getAppendTimeL());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        activity.archive.setAppendTime(calendar.getTimeInMillis());
        activity.showAppendTime();
    }
}
