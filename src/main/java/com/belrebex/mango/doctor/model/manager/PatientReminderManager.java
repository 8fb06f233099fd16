/*
 * Handles patient reminders on the server and in a local greenDAO table. Server calls add and
 * update reminders and send reminder content, flattening each request object into a map of string
 * parameters. Local methods look reminders up by mirrUserId, by mirrUserId and type, or by id,
 * save fetched lists and delete by owner or by id. PatientManager uses listRemindersByMirrUserId
 * to fill a patient's reminders.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.dao.PatientReminderEntityDao;
import com.belrebex.mango.doctor.model.domain.patient.RemindAddDO;
import com.belrebex.mango.doctor.model.domain.patient.RemindUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class PatientReminderManager {

    private PatientReminderEntityDao patientReminderEntityDao;

    @Inject
    public PatientReminderManager() {
        patientReminderEntityDao = DaoManager.getSession().getPatientReminderEntityDao();
    }

    /**
     * The reminder is identified by its id; each field is turned into text by string
     * concatenation, so the server receives every value as a string.
     */
    public ApiResult<String> updateReminder(RemindUpdateDO remindUpdateDO) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + remindUpdateDO.getId());
        params.put("beginTime", "" + remindUpdateDO.getBeginTime());
        params.put("period", "" + remindUpdateDO.getPeriod());
        params.put("lastFinishTime", "" + remindUpdateDO.getLastFinishTime());
        params.put("isOpen", "" + remindUpdateDO.getIsOpen());
        params.put("isSingleReminder", "" + remindUpdateDO.getIsSingleReminder());

        return Apis.UPDATE_REMINDER.execute(params);
    }

    /**
     * Unlike updateReminder, sends mirrUserId and reminderType to tie the new reminder to a
     * patient and a kind, and sends no id.
     */
    public ApiResult<String> addReminder(RemindAddDO remindAddDO) {
        Map<String, String> params = new HashMap<>();
        params.put("mirrUserId", "" + remindAddDO.getMirrUserId());
        params.put("beginTime", "" + remindAddDO.getBeginTime());
        params.put("period", "" + remindAddDO.getPeriod());
        params.put("lastFinishTime", "" + remindAddDO.getLastFinishTime());
        params.put("reminderType", "" + remindAddDO.getReminderType());
        params.put("isOpen", "" + remindAddDO.getIsOpen());
        params.put("isSingleReminder", "" + remindAddDO.getIsSingleReminder());

        return Apis.ADD_REMINDER.execute(params);
    }

    public ApiResult<Void> sendReminderContent(long mirrUserId, String content) {
        // Capacity 2 fits the two parameters; content is sent unchanged.
        Map<String, String> params = new HashMap<>(2);
        params.put("mirrUserId", "" + mirrUserId);
        params.put("content", content);

        return Apis.SEND_REMIND.newRequest()
                              .setParams(params)
                              .execute()
                              .getResult();
    }

    /**
     * Returns every local reminder for that mirrUserId, or an empty list when there are none.
     */
    public List<PatientReminderEntity> listRemindersByMirrUserId(long mirrUserId) {
        QueryBuilder<PatientReminderEntity> queryBuilder = patientReminderEntityDao.queryBuilder();
        queryBuilder.where(PatientReminderEntityDao.Properties.MirrUserId.eq(mirrUserId));
        return queryBuilder.list();
    }

    public PatientReminderEntity findReminderByType(long mirrUserId, int reminderType) {
        QueryBuilder<PatientReminderEntity> queryBuilder = patientReminderEntityDao.queryBuilder();
        // The two conditions are ANDed; if several reminders share the type, the first in query
        // order is returned, and null means none exists.
        queryBuilder.where(PatientReminderEntityDao.Properties.MirrUserId.eq(mirrUserId),
                           PatientReminderEntityDao.Properties.ReminderType.eq(reminderType));
        List<PatientReminderEntity> patientReminders = queryBuilder.list();

        return patientReminders == null || patientReminders.isEmpty() ? null : patientReminders.get(0);
    }

    public PatientReminderEntity loadReminder(long reminderId) {
        return patientReminderEntityDao.load(reminderId);
    }

    public void saveReminders(List<PatientReminderEntity> patientReminderEntities) {
        // One transaction; the true flag writes the keys back into the entities.
        patientReminderEntityDao.insertOrReplaceInTx(patientReminderEntities, true);
    }

    public void deleteRemindersByMirrUserId(long mirrUserId) {
        QueryBuilder<PatientReminderEntity> queryBuilder = patientReminderEntityDao.queryBuilder();
        queryBuilder.where(PatientReminderEntityDao.Properties.MirrUserId.eq(mirrUserId));
        // Rows are deleted by SQL, and the matching entities are detached from the DAO cache so a
        // later load does not return them.
        List<PatientReminderEntity> deletedReminders = queryBuilder.list();
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        for (PatientReminderEntity deletedReminder : deletedReminders) {
            patientReminderEntityDao.detach(deletedReminder);
        }
    }

    public void deleteReminder(long reminderId) {
        // Removes one row by primary key; an unknown id deletes nothing.
        patientReminderEntityDao.deleteByKey(reminderId);
    }
}
