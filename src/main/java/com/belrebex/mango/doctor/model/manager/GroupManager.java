/*
 * Patient groups on the server and in the local PatientGroupEntity table. The server calls return
 * an ApiResult without touching the table; callers store results through saveGroup or saveGroups,
 * and the local queries read only what was saved there.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.Api;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.group.GroupCommitDO;
import com.belrebex.mango.doctor.model.dao.PatientGroupEntityDao;
import com.belrebex.mango.doctor.model.domain.patient.GroupCreateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUserDO;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

/**
 * 群组
 */
public final class GroupManager {

    /**
     * Taken from the shared DAO session when the manager is built.
     */
    private PatientGroupEntityDao groupDao = DaoManager.getSession()
            .getPatientGroupEntityDao();

    @Inject
    public GroupManager() {

    }

    public ApiResult<PatientGroupEntity> createGroup(GroupCreateDO data) {
        // Creates from a GroupCreateDO body; the returned group is not saved locally.
        return Apis.ADD_GROUP.newRequest().setObjectBody(data).execute().getResult();
    }

    /**
     * Blocking full fetch of the patient bundle (modifiedTime 0), of which the caller keeps the
     * groups. The incremental time stored for the patient sync is left alone.
     */
    public ApiResult<PatientUserDO> fetchAllGroups() {
        return Apis.GET_GROUP.newRequest().addParam("modifiedTime", "0").execute().getResult();
    }

    /**
     * Blocking: a commit without id creates the group, one with an id updates it (name, type and
     * member ids).
     */
    public ApiResult<PatientGroupEntity> commitGroup(GroupCommitDO commit) {
        // The same commit object is the request body for either endpoint.
        Api api = commit.id == null ? Apis.ADD_GROUP : Apis.UPDATE_GROUP;
        return api.newRequest().setObjectBody(commit).execute().getResult();
    }

    public List<PatientGroupEntity> loadAllGroups() {
        return groupDao.loadAll();
    }

    public List<PatientGroupEntity> listType1Groups() {
        QueryBuilder<PatientGroupEntity> queryBuilder = groupDao.queryBuilder();
        // Filters on the stored Type column equal to 1; the type 2 and type 3 lists differ only in
        // this value.
        queryBuilder.where(PatientGroupEntityDao.Properties.Type.eq(1));
        return queryBuilder.list();
    }

    public List<PatientGroupEntity> listType2Groups() {
        QueryBuilder<PatientGroupEntity> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(PatientGroupEntityDao.Properties.Type.eq(2));
        return queryBuilder.list();
    }

    public List<PatientGroupEntity> listType3Groups() {
        QueryBuilder<PatientGroupEntity> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(PatientGroupEntityDao.Properties.Type.eq(3));
        return queryBuilder.list();
    }

    public PatientGroupEntity getGroup(long groupId) {
        return groupDao.load(groupId);
    }

    public void saveGroup(PatientGroupEntity groupEntity) {
        // Replaces any row with the same key, so saving a group twice keeps one row.
        groupDao.insertOrReplace(groupEntity);
    }

    public void saveGroups(List<PatientGroupEntity> list) {
        // All rows are written in one transaction.
        groupDao.insertOrReplaceInTx(list);
    }

}
