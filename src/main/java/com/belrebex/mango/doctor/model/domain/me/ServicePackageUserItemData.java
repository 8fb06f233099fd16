/*
 * Pairs a service package subscriber with one patient that subscriber manages, as a single item.
 * It can be built empty and filled through setters, or built in one call with the two-argument
 * constructor.
 */
package com.belrebex.mango.doctor.model.domain.me;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

public final class ServicePackageUserItemData {
    /**
     * 服务包订阅用户信息
     */
    private ServicePackageUserBean servicePackageUserBean;

    /**
     * 服务包订阅用户管理的患者信息
     */
    private PatientEntity patient;

    public ServicePackageUserItemData() {
    }

    /**
     * The arguments come patient first, then the subscriber bean, which is the reverse of the
     * field declaration order. Check the order when calling.
     */
    public ServicePackageUserItemData(PatientEntity patient, ServicePackageUserBean servicePackageUserBean) {
        this.patient = patient;
        this.servicePackageUserBean = servicePackageUserBean;
    }


    public PatientEntity getPatient() {
        return patient;
    }

    public void setPatient(PatientEntity patient) {
        this.patient = patient;
    }

    public ServicePackageUserBean getServicePackageUserBean() {
        return servicePackageUserBean;
    }

    public void setServicePackageUserBean(ServicePackageUserBean servicePackageUserBean) {
        this.servicePackageUserBean = servicePackageUserBean;
    }
}
