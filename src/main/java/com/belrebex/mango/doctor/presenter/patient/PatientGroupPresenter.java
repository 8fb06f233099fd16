package com.belrebex.mango.doctor.presenter.patient;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.doctor.model.domain.group.GroupCommitDO;
import com.belrebex.mango.doctor.model.domain.group.GroupDetailDO;
import com.belrebex.mango.doctor.model.domain.group.GroupListDO;
import com.belrebex.mango.doctor.model.domain.patient.GroupCreateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUserDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;
import com.belrebex.mango.doctor.model.manager.GroupManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class PatientGroupPresenter extends BasePresenter {
    @Inject GroupManager groupManager;
    /**
     * Set only by the components that pass them (patient and setting screens); group members need
     * both.
     */
    @Inject PatientGroupMapManager patientGroupMapManager;
    @Inject PatientPresenter patientPresenter;

    @Inject public PatientGroupPresenter() {}

    /**
     * This runs on the caller's thread, not through runTask, and returns the result directly.
     */
    public ApiResult<PatientGroupEntity> createGroup(GroupCreateDO createDO) {
        ApiResult<PatientGroupEntity> result = groupManager.createGroup(createDO);
        // The group is saved through the manager only when creation succeeded. A failed result is
        // still returned unchanged.
        if (result.isSuccess()) {
            PatientGroupEntity group = result.getData();
            groupManager.saveGroup(group);
        }
        return result;
    }

    /**
     * Blocking: fetches the full patient bundle and stores its groups. Returns whether the fetch
     * succeeded; a failure leaves the stored groups as they are.
     */
    public boolean syncGroups() {
        ApiResult<PatientUserDO> result = groupManager.fetchAllGroups();
        if (result.isSuccess() && result.getData() != null && result.getData().getDoctorGroup() != null) {
            groupManager.saveGroups(result.getData().getDoctorGroup());
        }
        return result.isSuccess();
    }

    /**
     * Blocking: syncs the groups from the server and, on success, returns the stored groups by
     * type. A failure carries the server's code and message.
     */
    public ApiResult<GroupListDO> syncAllGroups() {
        ApiResult<PatientUserDO> result = groupManager.fetchAllGroups();
        if (result.isSuccess() && result.getData() != null && result.getData().getDoctorGroup() != null) {
            groupManager.saveGroups(result.getData().getDoctorGroup());
        }
        return result.isSuccess() ? JsonResult.success(loadGroupList())
                : JsonResult.<GroupListDO>failure(result.getCode(), result.getMessage());
    }

    /**
     * The stored groups by type: 1 illness, 2 area, 3 crowd, any other type in otherList.
     */
    public GroupListDO loadGroupList() {
        GroupListDO list = new GroupListDO();
        list.diseaseList = new ArrayList<>();
        list.districtsList = new ArrayList<>();
        list.groupsList = new ArrayList<>();
        list.otherList = new ArrayList<>();
        for (PatientGroupEntity group : groupManager.loadAllGroups()) {
            Integer type = group.getType();
            if (type != null && type == 1) {
                list.diseaseList.add(group);
            } else if (type != null && type == 2) {
                list.districtsList.add(group);
            } else if (type != null && type == 3) {
                list.groupsList.add(group);
            } else {
                list.otherList.add(group);
            }
        }
        return list;
    }

    /**
     * Same as loadGroupList.
     */
    public GroupListDO getLocalGroups() {
        return loadGroupList();
    }

    /**
     * Same as loadGroupList.
     */
    public GroupListDO getGroupList() {
        return loadGroupList();
    }

    /**
     * The stored group, or null.
     */
    public PatientGroupEntity getGroup(Long groupId) {
        return groupId == null ? null : groupManager.getGroup(groupId);
    }

    /**
     * The stored patients of the group; patients no longer stored are skipped.
     */
    public List<PatientEntity> getGroupMembers(Long groupId) {
        List<PatientEntity> members = new ArrayList<>();
        if (groupId == null || patientGroupMapManager == null || patientPresenter == null) {
            return members;
        }
        for (PatientGroupMapEntity map : patientGroupMapManager.queryByGroupId(groupId)) {
            PatientEntity patient = map.getMirrUserId() == null ? null : patientPresenter.getPatient(map.getMirrUserId());
            if (patient != null) {
                members.add(patient);
            }
        }
        return members;
    }

    /**
     * The group's id, type, name and member ids ("3,7") as sent to the server.
     */
    public GroupCommitDO buildSaveParam(GroupDetailDO group) {
        GroupCommitDO commit = new GroupCommitDO();
        commit.id = group.getId();
        commit.type = group.getType();
        commit.groupName = group.getGroupName();
        List<String> ids = new ArrayList<>();
        if (group.doctorGroupManageList != null) {
            for (PatientEntity patient : group.doctorGroupManageList) {
                ids.add(String.valueOf(patient.getId()));
            }
        }
        commit.doctorUserIds = Strings.join(ids, ",");
        return commit;
    }

    /**
     * Blocking: creates the group when it has no id, else updates it; a stored copy is replaced
     * on success.
     */
    public ApiResult<PatientGroupEntity> saveGroup(GroupCommitDO commit) {
        ApiResult<PatientGroupEntity> result = groupManager.commitGroup(commit);
        if (result.isSuccess() && result.getData() != null) {
            groupManager.saveGroup(result.getData());
        }
        return result;
    }

    /**
     * All list methods delegate synchronously to GroupManager with no filtering here.
     */
    public List<PatientGroupEntity> listGroups() {
        return groupManager.loadAllGroups();

    }

    public List<PatientGroupEntity> listIllnessGroups() {
        return groupManager.listType1Groups();
    }

    public List<PatientGroupEntity> listAreaGroups() {
        return groupManager.listType2Groups();
    }

    public List<PatientGroupEntity> listCrowdGroups() {
        return groupManager.listType3Groups();
    }
}
