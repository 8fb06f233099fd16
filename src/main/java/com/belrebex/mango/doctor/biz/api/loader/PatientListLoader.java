package com.belrebex.mango.doctor.biz.api.loader;

import com.belrebex.mango.doctor.biz.api.ApiLoaderManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import javax.inject.Inject;

/**
 * Copies the doctor's patients, groups and reminders from the server into the local database.
 * On success PatientPresenter posts RequestAllPatientEvent, so patient lists reload.
 */
public final class PatientListLoader implements Runnable {

    @Inject
    PatientPresenter patientPresenter;

    @Inject
    public PatientListLoader() {
    }

    @Override
    public void run() {
        boolean synced = false;
        try {
            synced = patientPresenter.refreshPatientUser().isSuccess();
        } finally {
            ApiLoaderManager.markSynced(PatientListLoader.class, synced);
        }
    }
}
