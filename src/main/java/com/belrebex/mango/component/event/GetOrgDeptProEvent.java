/*
 * Event carrying one of three API results: organizations, departments or professional titles. Each
 * static factory builds a fresh event with only its own field set and leaves the other two null,
 * so receivers tell the kinds apart by checking which field is set.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;

import java.util.List;

public final class GetOrgDeptProEvent {
    public ApiResult<List<OrganizationBean>> orgResult;
    public ApiResult<List<DoctorDeptBean>> deptResult;
    public ApiResult<List<ProfessionalBean>> proResult;

    /**
     * For example, withOrg(r) gives orgResult r, with deptResult and proResult left null.
     */
    public static GetOrgDeptProEvent withOrg(ApiResult<List<OrganizationBean>> apiResult) {
        GetOrgDeptProEvent event = new GetOrgDeptProEvent();
        event.orgResult = apiResult;
        return event;
    }

    public static GetOrgDeptProEvent withDept(ApiResult<List<DoctorDeptBean>> apiResult) {
        GetOrgDeptProEvent event = new GetOrgDeptProEvent();
        event.deptResult = apiResult;
        return event;
    }

    public static GetOrgDeptProEvent withPro(ApiResult<List<ProfessionalBean>> apiResult) {
        GetOrgDeptProEvent event = new GetOrgDeptProEvent();
        event.proResult = apiResult;
        return event;
    }
}
