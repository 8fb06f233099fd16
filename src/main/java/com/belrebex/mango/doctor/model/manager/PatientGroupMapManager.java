/*
 * Reads and writes the local rows that link patients to groups, querying by user id or by group
 * id.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.doctor.model.dao.PatientGroupMapEntityDao;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

public final class PatientGroupMapManager {

    /**
     * Taken from DaoManager's session when the manager is built, so that session must exist before
     * injection.
     */
    private PatientGroupMapEntityDao groupMapDao = DaoManager.getSession().getPatientGroupMapEntityDao();

    @Inject
    public PatientGroupMapManager() {
    }

    public List<PatientGroupMapEntity> queryByUserId(long userId) {
        QueryBuilder<PatientGroupMapEntity> query = groupMapDao.queryBuilder();
        query.where(PatientGroupMapEntityDao.Properties.MirrUserId.eq(userId));
        return query.list();
    }

    public List<PatientGroupMapEntity> queryByGroupId(long groupId) {
        QueryBuilder<PatientGroupMapEntity> query = groupMapDao.queryBuilder();
        query.where(PatientGroupMapEntityDao.Properties.GroupId.eq(groupId));
        return query.list();
    }

    public void saveAll(List<PatientGroupMapEntity> list) {
        // The true flag makes greenDAO set the primary key on each entity after it is written, all
        // in one transaction.
        groupMapDao.insertOrReplaceInTx(list, true);
    }

    public void deleteByUserId(long userId) {
        QueryBuilder<PatientGroupMapEntity> query = groupMapDao.queryBuilder();
        query.where(PatientGroupMapEntityDao.Properties.MirrUserId.eq(userId));
        // Runs a single bulk delete; entities already loaded for this user stay in the session's
        // identity scope and are not detached.
        query.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
