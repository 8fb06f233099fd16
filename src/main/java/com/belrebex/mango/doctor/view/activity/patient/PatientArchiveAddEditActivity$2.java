/*
 * Runnable that rebuilds the activity's archive views and then its file views, in that order,
 * whenever it is run.
 */
package com.belrebex.mango.doctor.view.activity.patient;

class PatientArchiveAddEditActivity$2 implements Runnable {
    final PatientArchiveAddEditActivity activity;

    PatientArchiveAddEditActivity$2(PatientArchiveAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initArchiveViews();
        activity.initFileViews();
    }
}
