/*
 * Event carrying the loaded DoctorBean in a final field set once by the constructor.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.DoctorBean;

public final class LoadDoctorSuccessEvent {
    public final DoctorBean doctor;

    public LoadDoctorSuccessEvent(DoctorBean doctor) {
        this.doctor = doctor;
    }
}
