/*
 * Supplies hospital screens with organization and department lists by calling managers
 * synchronously and returning their ApiResult directly. loadOrganizations uses the static
 * DoctorManager instance and adds a hot-area entry on success; getDepartments delegates to the
 * injected HospitalManager. Neither method submits a task or posts an event, so the caller decides
 * which thread runs them.
 */
package com.belrebex.mango.doctor.presenter.hospital;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.ProvinceDO;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.hospital.NormalDeptDO;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HospitalPresenter extends BasePresenter {
    @Inject
    HospitalManager hospitalManager;

    @Inject
    public HospitalPresenter() {
    }

    /**
     * 加载医院分组列表
     */
    public ApiResult<List<OrganizationBean>> loadOrganizations() {
        ApiResult<List<OrganizationBean>> organizations = DoctorManager.instance.getOrganizations("", 1);
        // On failure the result goes back unchanged, with no hot-area entry added.
        if (organizations.success()) {
            List<OrganizationBean> organizationList = organizations.data();
            if (null == organizationList) {
                organizationList = new ArrayList<>();
            }
            // Index 0 puts the hot-area entry ahead of every organization returned by the manager.
            organizationList.add(0, ProvinceDO.createHotArea());
        }

        return organizations;
    }

    /**
     * 获取科室列表
     */
    public ApiResult<List<NormalDeptDO>> getDepartments() {
        return hospitalManager.getNormalDepts();
    }
}
