package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveUpdateDO;

import java.util.List;

import javax.inject.Inject;

/**
 * The package-private constructor limits direct construction to this package.
 */
public final class PatientArchiveManager {

    @Inject
    PatientArchiveManager() {
    }

    public ApiResponse<?> fetchArchives(Long userId,Integer ver, Callback<List<PatientArchiveBean>> callback) {
        // Asynchronous: the result goes to the callback, and the returned response is the handle
        // of the request.
        return Apis.patientArchives.query(userId,ver).param("version","version").callback(callback).send();
    }

    public ApiResult<String> addArchive(PatientArchiveAddDO archive){
        // Blocks until the response arrives and returns its result.
        return Apis.addPatientArchive.newRequest().body(archive).send().getResult();
    }

    public ApiResult<String> updateArchive(PatientArchiveUpdateDO archive){
        return Apis.updatePatientArchive.newRequest().body(archive).send().getResult();
    }

}
