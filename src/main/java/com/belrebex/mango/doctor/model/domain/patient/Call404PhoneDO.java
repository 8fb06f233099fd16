/*
 * Wraps a single doctorCallid string behind a getter and setter.
 */
package com.belrebex.mango.doctor.model.domain.patient;

public class Call404PhoneDO {
    private String doctorCallid;

    public String getDoctorCallid() {
        return doctorCallid;
    }

    public void setDoctorCallid(String doctorCallid) {
        this.doctorCallid = doctorCallid;
    }
}
