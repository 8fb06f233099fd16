/*
 * Keeps the doctor's patient list in step between the server and a local greenDAO table. Server
 * calls verify, add, update and delete patients and fetch patient data changed since a stored
 * time; local methods query patients by id, userId, sign and isBuilt values. Queries that take a
 * loadRelations flag can fill each entity with its groups split by group type, its reminders and
 * its WeChat user, drawing on four injected managers. The DAO is taken from the shared session in
 * the constructor, but the managers are set only after construction, so relation loading needs an
 * instance whose members have been injected.
 */
package com.belrebex.mango.doctor.model.manager;

import android.content.ContentValues;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.dao.PatientEntityDao;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddResultDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUpdateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUserDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class PatientManager {

    /**
     * DAO for the patient table, taken from the session shared through DaoManager; every local
     * read and write in this class goes through it or its database.
     */
    private PatientEntityDao patientEntityDao;

    /**
     * Set after the constructor runs, as are the other three managers, so all four are null inside
     * the constructor; only loadPatientRelations uses them.
     */
    @Inject
    GroupManager groupManager;
    @Inject
    PatientReminderManager patientReminderManager;
    @Inject
    PatientGroupMapManager patientGroupMapManager;
    @Inject
    WeChatUserManager weChatUserManager;

    @Inject
    public PatientManager() {
        patientEntityDao = DaoManager.getSession().getPatientEntityDao();
    }

    /**
     * Asks the server whether this phone number and real name can be used to add a patient; both
     * values are sent as given and the outcome arrives through the callback.
     */
    public void verifyNameAndPhone(String phoneNumber, String realName,
            SimpleCallback<String> simpleCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("realName", realName);

        Apis.VERIFY_NAME_AND_PHONE_FOR_ADD_PATIENT.newRequest()
                                .setParams(params)
                                .setCallback(simpleCallback)
                                .execute();
    }

    /**
     * Requests data changed since the time stored for the current account, sending 0 when nothing
     * is stored. The key is built from the account's userId, so each account keeps its own time,
     * and this method does not write it back.
     */
    public void fetchPatientUser(Callback<PatientUserDO> callback) {
        Long lastModifiedTime = AppSPrefs.getSharedPrefs()
                                         .getLong(SPrefsKeys.lastRequestPatientTimeKey(AccountManager.INSTANCE.getAccount().userId), 0L);
        Apis.GET_GROUP.newRequest()
                           .addParam("modifiedTime", lastModifiedTime.toString())
                           .setCallback(callback)
                           .execute();
    }

    /**
     * Same request and stored time as fetchPatientUser, but the result is returned directly
     * instead of through a callback.
     */
    public ApiResult<PatientUserDO> fetchPatientUserSync() {
        Long lastModifiedTime = AppSPrefs.getSharedPrefs()
                                         .getLong(SPrefsKeys.lastRequestPatientTimeKey(AccountManager.INSTANCE.getAccount().userId), 0L);
        return Apis.GET_GROUP.newRequest()
                                  .addParam("modifiedTime", lastModifiedTime.toString())
                                  .execute()
                                  .getResult();
    }

    /**
     * Sends the new patient as the request body, with the current account's userId as the doctorId
     * parameter.
     */
    public ApiResult<PatientAddResultDO> addPatient(PatientAddDO patientAdd) {
        return Apis.PUT_SIGNING_USER.newRequest()
                                  .addParam("doctorId", Integer.toString(AccountManager.INSTANCE.getAccount().userId))
                                  .setObjectBody(patientAdd)
                                  .execute()
                                  .getResult();
    }

    /**
     * The addPatient flag goes out as the text "true" or "false" in the isbuilt parameter, next to
     * the update body.
     */
    public ApiResult<String> updatePatient(PatientUpdateDO patientUpdate, boolean addPatient) {
        return Apis.UPDATE_USER_AND_GROUP.newRequest()
                                      .addParam("isbuilt", Boolean.toString(addPatient))
                                      .setObjectBody(patientUpdate)
                                      .execute()
                                      .getResult();
    }

    /**
     * Acts on the server only; the local row is changed separately by markPatientDeleted.
     */
    public ApiResult<String> deletePatientByMirrUserId(long mirrUserId) {
        return Apis.DELETE_PATIENT.execute("mirrUserId", Long.toString(mirrUserId));
    }

    /**
     * Sets the row's sign column to 10 by a raw SQL update instead of deleting it. The list
     * queries below match only sign 0 or 1, so the patient drops out of all of them while
     * loadPatient still finds it by id; an unknown id changes nothing.
     */
    public void markPatientDeleted(long patientId) {
        String whereClause = PatientEntityDao.Properties.Id.columnName + "=?";
        String[] whereArgs = new String[]{"" + patientId};
        ContentValues contentValues = new ContentValues();
        contentValues.put("sign", 10);
        patientEntityDao.getDatabase().update("PATIENT_ENTITY", contentValues, whereClause, whereArgs);
    }

    /**
     * Loads by primary key with relations filled; null when no row has that id.
     */
    public PatientEntity loadPatient(long patientId) {
        return loadPatientById(patientId, true);
    }

    /**
     * Same as loadPatient: the patient with its groups, reminders and WeChat user, or null.
     */
    public PatientEntity getPatientById(long patientId) {
        return loadPatientById(patientId, true);
    }

    /**
     * Looks the patient up by userId instead of primary key, with relations filled.
     */
    public PatientEntity findPatientByUserId(long userId) {
        return queryPatientByUserId(userId, true);
    }

    public PatientEntity queryPatientByUserId(long userId, boolean loadRelations) {
        QueryBuilder<PatientEntity> queryBuilder = patientEntityDao.queryBuilder();
        queryBuilder.where(PatientEntityDao.Properties.UserId.eq(userId));
        List<PatientEntity> patients = queryBuilder.list();

        // An empty result skips relation loading and yields null; when several rows share the
        // userId, the first in query order is returned.
        if (patients != null && !patients.isEmpty() && loadRelations) {
            refreshPatientRelations(patients);
        }
        return Verifier.isNotEmpty(patients) ? patients.get(0) : null;
    }

    public PatientEntity loadPatientById(long patientId, boolean loadRelations) {
        PatientEntity patientEntity = patientEntityDao.load(patientId);
        // Relations are skipped both when the caller asks for the bare entity and when the row is
        // missing, so a missing id returns null.
        if (patientEntity == null || !loadRelations) {
            return patientEntity;
        }

        loadPatientRelations(patientEntity);
        return patientEntity;
    }

    /**
     * Matches sign 0 or 1 and never fills relations.
     */
    public List<PatientEntity> listPendingPatients() {
        QueryBuilder<PatientEntity> queryBuilder = patientEntityDao.queryBuilder();
        queryBuilder.whereOr(PatientEntityDao.Properties.Sign.eq(0),
                             PatientEntityDao.Properties.Sign.eq(1));
        return queryBuilder.list();
    }

    public List<PatientEntity> listSignedPatients() {
        return querySignedPatients(true);
    }

    /**
     * With loadRelations, each returned entity gets its groups, reminders and WeChat user before
     * the list is returned.
     */
    public List<PatientEntity> querySignedPatients(boolean loadRelations) {
        QueryBuilder<PatientEntity> queryBuilder = patientEntityDao.queryBuilder();
        queryBuilder.where(PatientEntityDao.Properties.Sign.eq(1));
        List<PatientEntity> patients = queryBuilder.list();

        if (patients != null && !patients.isEmpty() && loadRelations) {
            refreshPatientRelations(patients);
        }
        return patients;
    }

    public List<PatientEntity> listUnbuiltPatients() {
        return queryUnbuiltPatients(true);
    }

    public List<PatientEntity> queryUnbuiltPatients(boolean loadRelations) {
        QueryBuilder<PatientEntity> queryBuilder = patientEntityDao.queryBuilder();
        queryBuilder.where(PatientEntityDao.Properties.IsBuilt.eq(0));
        // greenDAO ANDs the where and whereOr conditions, giving isBuilt = 0 AND (sign = 0 OR sign
        // = 1).
        queryBuilder.whereOr(PatientEntityDao.Properties.Sign.eq(0),
                             PatientEntityDao.Properties.Sign.eq(1));
        List<PatientEntity> patients = queryBuilder.list();

        if (patients != null && !patients.isEmpty() && loadRelations) {
            refreshPatientRelations(patients);
        }
        return patients;
    }

    public List<PatientEntity> listUnbuiltSignedPatients() {
        return queryUnbuiltSignedPatients(true);
    }

    public List<PatientEntity> queryUnbuiltSignedPatients(boolean loadRelations) {
        QueryBuilder<PatientEntity> queryBuilder = patientEntityDao.queryBuilder();
        // Both where calls are ANDed: isBuilt = 0 and sign = 1.
        queryBuilder.where(PatientEntityDao.Properties.IsBuilt.eq(0));
        queryBuilder.where(PatientEntityDao.Properties.Sign.eq(1));
        List<PatientEntity> patients = queryBuilder.list();

        if (patients != null && !patients.isEmpty() && loadRelations) {
            refreshPatientRelations(patients);
        }
        return patients;
    }

    public void savePatients(List<PatientEntity> patientEntities) {
        // Inserts or replaces all rows in one transaction; the true flag writes the keys back into
        // the entities.
        patientEntityDao.insertOrReplaceInTx(patientEntities, true);
    }

    private void refreshPatientRelations(List<PatientEntity> patients) {
        for (PatientEntity patientEntity : patients) {
            loadPatientRelations(patientEntity);
        }
    }

    /**
     * Rebuilds the three group lists from scratch on each call, replacing any lists already on the
     * entity. Group maps and reminders are looked up by the patient's own id, the WeChat user by
     * its userId.
     */
    private void loadPatientRelations(PatientEntity patientEntity) {
        List<PatientGroupMapEntity> patientGroups = patientGroupMapManager.queryByUserId(patientEntity.getId());
        List<PatientGroupEntity> illnessGroups = new ArrayList<>();
        List<PatientGroupEntity> areaGroups = new ArrayList<>();
        List<PatientGroupEntity> crowGroups = new ArrayList<>();

        for (PatientGroupMapEntity patientGroup : patientGroups) {
            // Map rows whose group is missing are skipped, and so are groups whose type is not 1,
            // 2 or 3; for example types 1, 3 and 9 go to illness, crow and nowhere.
            PatientGroupEntity groupEntity = groupManager.getGroup(patientGroup.getGroupId());
            if (groupEntity != null) {
                switch (groupEntity.getType()) {
                    case 1:
                        illnessGroups.add(groupEntity);
                        break;
                    case 2:
                        areaGroups.add(groupEntity);
                        break;
                    case 3:
                        crowGroups.add(groupEntity);
                        break;
                }
            }
        }
        patientEntity.setIllnessGroups(illnessGroups);
        patientEntity.setAreaGroups(areaGroups);
        patientEntity.setCrowGroups(crowGroups);

        patientEntity.setReminders(patientReminderManager.listRemindersByMirrUserId(patientEntity.getId()));
        patientEntity.setWeChatUser(weChatUserManager.getUser(patientEntity.getUserId()));
    }
}
