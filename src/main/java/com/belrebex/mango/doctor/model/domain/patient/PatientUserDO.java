/*
 * Bundles a doctor's patient data in one object: groups, group-to-patient mapping entries,
 * patients, reminder entries and a server modification time. It has only getters and setters. The
 * setters store the given list references and the getters return them as they are, so changes made
 * by a caller to a list are seen through this object. modifiedTime stays 0 until set.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;

import java.util.List;

public final class PatientUserDO {
    /**
     * The doctor group info.
     */
    private List<PatientGroupEntity> doctorGroup;

    /**
     * The Encapsulation of doctorgroup_manage table.
     */
    private List<PatientGroupMapEntity> doctorGroupManage;

    /**
     * Patient information.
     */
    private List<PatientEntity> doctorUser;

    /**
     * Server Data modifiedTime.
     */
    private long modifiedTime;

    /**
     * Reminder Event Data.
     */
    private List<PatientReminderEntity> reminderManage;

    public List<PatientGroupEntity> getDoctorGroup() {
        return doctorGroup;
    }

    public void setDoctorGroup(List<PatientGroupEntity> doctorGroup) {
        this.doctorGroup = doctorGroup;
    }

    public List<PatientGroupMapEntity> getDoctorGroupManage() {
        return doctorGroupManage;
    }

    public void setDoctorGroupManage(List<PatientGroupMapEntity> doctorGroupManage) {
        this.doctorGroupManage = doctorGroupManage;
    }

    public List<PatientEntity> getDoctorUser() {
        return doctorUser;
    }

    public void setDoctorUser(List<PatientEntity> doctorUser) {
        this.doctorUser = doctorUser;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public List<PatientReminderEntity> getReminderManage() {
        return reminderManage;
    }

    public void setReminderManage(List<PatientReminderEntity> reminderManage) {
        this.reminderManage = reminderManage;
    }
}
