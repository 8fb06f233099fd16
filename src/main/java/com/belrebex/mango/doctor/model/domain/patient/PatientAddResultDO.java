/*
 * Reports the outcome of adding a patient: the patient's mirrUserId and whether the patient info
 * request succeeded. The success flag starts false and stays false until
 * setRequestPatientInfoSuccess(true) is called.
 */
package com.belrebex.mango.doctor.model.domain.patient;

public final class PatientAddResultDO {
    /**
     * The corresponding mirrUserId.
     */
    private long mirrUserId;

    /**
     * Whether the added patient info request succeeded.
     */
    private boolean requestPatientInfoSuccess = false;

    public long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public boolean isRequestPatientInfoSuccess() {
        return requestPatientInfoSuccess;
    }

    public void setRequestPatientInfoSuccess(boolean requestPatientInfoSuccess) {
        this.requestPatientInfoSuccess = requestPatientInfoSuccess;
    }
}
