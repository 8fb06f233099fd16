/*
 * Date picker callback that replaces only the year, month and day of the archive's append time,
 * then asks the activity to redisplay it.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class PatientArchiveAddEditActivity$8 implements DatePickerDialog.OnDateSetListener {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$8(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Starting from the current append time keeps its hour, minute and seconds. monthOfYear is
        // zero-based like Calendar's month field, so picking March passes 2 here.
        calendar.setTimeInMillis(activity.archive.getAppendTimeL());
        calendar.set(year, monthOfYear, dayOfMonth);
        activity.archive.setAppendTime(calendar.getTimeInMillis());
        activity.showAppendTime();
    }
}
