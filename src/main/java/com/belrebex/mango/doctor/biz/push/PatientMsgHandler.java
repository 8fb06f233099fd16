/*
 * Refreshes the patient list through the injected PatientPresenter when a PATIENT push arrives.
 * The message and the context are ignored.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import javax.inject.Inject;

public final class PatientMsgHandler implements MessageHandler {
    @Inject
    PatientPresenter patientPresenter;

    @Inject
    public PatientMsgHandler() {
    }

    @Override
    public boolean accepts(MsgType msgType) {
        return msgType == MsgType.PATIENT;
    }

    @Override
    public void handle(final PushMessageDO pmdo, final Context context) {
        // patientPresenter is only set by member injection after construction, so it is null until
        // injection has run.
        patientPresenter.refreshPatients();
    }
}
