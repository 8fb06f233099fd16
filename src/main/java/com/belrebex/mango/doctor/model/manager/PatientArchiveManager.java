package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.doctor.model.dao.PatientArchiveEntityDao;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveListDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * The package-private constructor limits direct construction to this package.
 */
public final class PatientArchiveManager {

    @Inject
    PatientArchiveManager() {
    }

    public ApiResponse<?> fetchArchives(Long userId,Integer startNum,
            Callback<List<PatientArchiveBean>> callback) {
        // Asynchronous: the result goes to the callback, and the returned response is the handle
        // of the request.
        return Apis.GET_RECORDS.newRequest(userId,startNum)
                .addParam("version","version").setCallback(callback).execute();
    }

    public ApiResult<String> addArchive(PatientArchiveAddDO archive){
        // Blocks until the response arrives and returns its result.
        return Apis.ADD_RECORD.newRequest().setObjectBody(archive).execute().getResult();
    }

    public ApiResult<String> updateArchive(PatientArchiveUpdateDO archive){
        return Apis.UPDATE_RECORD.newRequest().setObjectBody(archive).execute().getResult();
    }

    /*
     * Offline archive sync (PatientArchivePresenter): the local table holds every archive with its
     * sync status, and these calls exchange single archives with the server.
     */

    /**
     * Blocking: the patient's archives changed since the time stored by the last sync of this
     * patient (0 the first time).
     */
    public ApiResult<PatientArchiveListDO> fetchArchives(long patientId) {
        long lastModified = AppSPrefs.getSharedPrefs("PATIENT_ARCHIVE").getLong(SPrefsKeys.patientArchiveKey(patientId), 0L);
        return Apis.GET_RECORDS_SINCE.execute(patientId, lastModified);
    }

    /**
     * Blocking; the reply is the stored archive with its server id.
     */
    public ApiResult<PatientArchiveEntity> addRemoteArchive(PatientArchiveAddDO archive) {
        return Apis.ADD_ARCHIVE.newRequest().setObjectBody(archive).execute().getResult();
    }

    public ApiResult<String> updateRemoteArchive(PatientArchiveUpdateDO archive) {
        return updateArchive(archive);
    }

    public ApiResult<String> deleteRemoteArchive(Long archiveId) {
        return Apis.DELETE_RECORD.execute(archiveId);
    }

    private PatientArchiveEntityDao dao() {
        return DaoManager.getSession().getPatientArchiveEntityDao();
    }

    public List<PatientArchiveEntity> listArchives() {
        return dao().loadAll();
    }

    /**
     * Newest first by append time.
     */
    public List<PatientArchiveEntity> listByPatient(long patientId) {
        return dao().queryBuilder()
                .where(PatientArchiveEntityDao.Properties.MirrUserId.eq(patientId))
                .orderDesc(PatientArchiveEntityDao.Properties.AppendTime)
                .list();
    }

    /**
     * Returns null for an unknown local id.
     */
    public PatientArchiveEntity getByLocalId(Long localId) {
        return localId == null ? null : dao().load(localId);
    }

    /**
     * Inserts a new row or replaces the one with the same local id; the local id is set on the
     * entity.
     */
    public void saveArchive(PatientArchiveEntity entity) {
        dao().insertOrReplace(entity);
    }

    /**
     * Fetched archives carry no local id yet. An archive whose server id is already stored keeps
     * that row's local id, so a second sync replaces rows instead of adding copies.
     */
    public void saveArchives(List<PatientArchiveEntity> entities) {
        for (PatientArchiveEntity entity : entities) {
            if (entity.getLocalId() == null && entity.getId() != null) {
                List<PatientArchiveEntity> stored = dao().queryBuilder()
                        .where(PatientArchiveEntityDao.Properties.Id.eq(entity.getId()))
                        .limit(1)
                        .list();
                if (!stored.isEmpty()) {
                    entity.setLocalId(stored.get(0).getLocalId());
                }
            }
        }
        dao().insertOrReplaceInTx(entities);
    }

    public void deleteLocalArchive(Long localId) {
        if (localId != null) {
            dao().deleteByKey(localId);
        }
    }
}
