package com.belrebex.mango.doctor.presenter.patient;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.patient.GroupCreateDO;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.model.manager.GroupManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public final class PatientGroupPresenter extends BasePresenter {
    @Inject GroupManager groupManager;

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
     * All list methods delegate synchronously to GroupManager with no filtering here.
     */
    public List<PatientGroupEntity> listGroups() {
        return groupManager.loadAllGroups();

    }

    public List<PatientGroupEntity> listStarredGroups() {
        return groupManager.listType1Groups();
    }

    public List<PatientGroupEntity> listRecentGroups() {
        return groupManager.listType2Groups();
    }

    public List<PatientGroupEntity> listArchivedGroups() {
        return groupManager.listType3Groups();
    }
}
