package com.belrebex.mango.doctor.biz.api.loader;

import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.PatientGroupSyncEvent;
import com.belrebex.mango.doctor.biz.api.ApiLoaderManager;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;

import javax.inject.Inject;

/**
 * Copies the doctor's patient groups from the server into the local database, then posts
 * PatientGroupSyncEvent with the outcome.
 */
public final class PatientGroupLoader implements Runnable {

    @Inject
    PatientGroupPresenter patientGroupPresenter;

    @Inject
    public PatientGroupLoader() {
    }

    @Override
    public void run() {
        boolean synced = false;
        try {
            synced = patientGroupPresenter.syncGroups();
        } finally {
            ApiLoaderManager.markSynced(PatientGroupLoader.class, synced);
            EventBus.post(new PatientGroupSyncEvent(synced));
        }
    }
}
