/*
 * Gives callers hospital data from the server through Apis endpoints. Most methods pass their
 * arguments to one endpoint and return its ApiResult unchanged, while the three referral methods
 * unwrap a paged reply and turn each row into a ReferralItemDO tagged with a referral type. No
 * method caches anything or shares state with another.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.domain.Page;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.hospital.CheckDO;
import com.belrebex.mango.doctor.model.domain.hospital.DeptDO;
import com.belrebex.mango.doctor.model.domain.hospital.ExpertDO;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalListDO;
import com.belrebex.mango.doctor.model.domain.hospital.NormalDeptDO;
import com.belrebex.mango.doctor.model.domain.hospital.SpecDoctorDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HospitalManager {

    @Inject
    public HospitalManager() {

    }

    /**
     * Does nothing; no other method relies on it having been called.
     */
    public void prepare() {

    }


    public ApiResult<List<OrganizationBean>> getOrganizations() {
        return Apis.GET_ORGANIZATIONS.execute("", 1);
    }

    public ApiResult<HospitalListDO> searchHospitals(String organizationId, String deptId,
            int pageNo, int pageSize) {
        return Apis.GET_HOSPITAL_LIST.execute(organizationId, deptId, pageNo, pageSize);
    }

    public ApiResult<List<NormalDeptDO>> getNormalDepts() {
        return Apis.GET_NORMAL_DEPTS.execute();
    }

    /**
     * hospitalCode goes straight to the detail endpoint; the reply is returned as is, failure
     * included.
     */
    public ApiResult<HospitalDO> getHospital(long hospitalCode) {
        return Apis.GET_HOSPITAL_DETAIL.execute(hospitalCode);
    }

    /**
     * Returns null rather than an empty list when the reply has no page or no row list; success()
     * is never checked, only whether data() and its rows are non-null.
     */
    public List<ReferralItemDO> getDeptReferralItems(long hospitalCode, int referralType) {
        ApiResult<Page<DeptDO>> deptsResult = Apis.GET_HOSPITAL_REFERRAL_DEPTS.execute(hospitalCode, referralType);
        List<ReferralItemDO> itemDOList = null;
        if (deptsResult.data() != null && deptsResult.data().getData() != null) {
            List<DeptDO> deptDOList = deptsResult.data().getData();
            itemDOList = new ArrayList<>(deptDOList.size());
            for (DeptDO deptDO : deptDOList) {
                ReferralItemDO itemDO = new ReferralItemDO();
                // Each department becomes the clinic of one item, and the caller's referralType is
                // copied onto all of them, so three departments give three items sharing that
                // type.
                itemDO.clinic = deptDO;
                itemDO.type = referralType;
                itemDOList.add(itemDO);
            }
        }
        return itemDOList;
    }

    public List<ReferralItemDO> getCheckReferralItems(long hospitalCode) {
        // Like getDeptReferralItems, but the type is fixed to CHECKUP in both the request and
        // every item, and each CheckDO is the clinic.
        ApiResult<Page<CheckDO>> checksResult = Apis.GET_HOSPITAL_REFERRAL_CHECKS.execute(hospitalCode, ReferralCategoryDisplayEntity.Type.CHECKUP);
        List<ReferralItemDO> itemDOList = null;
        if (checksResult.data() != null && checksResult.data().getData() != null) {
            List<CheckDO> deptDOList = checksResult.data().getData();
            itemDOList = new ArrayList<>(deptDOList.size());
            for (CheckDO check : deptDOList) {
                ReferralItemDO itemDO = new ReferralItemDO();
                itemDO.clinic = check;
                itemDO.type = ReferralCategoryDisplayEntity.Type.CHECKUP;
                itemDOList.add(itemDO);
            }
        }
        return itemDOList;
    }

    public ApiResult<Page<SpecDoctorDO>> getSpecDoctors(long hospitalCode) {
        return Apis.GET_HOSPITAL_SPEC_DOCTORS.execute(hospitalCode);
    }

    public List<ReferralItemDO> getExpertReferralItems(long hospitalCode, long deptCode, String deptName) {
        ApiResult<Page<ExpertDO>> expertsResult = Apis.GET_HOSPITAL_REFERRAL_EXPERTS.execute(hospitalCode, deptCode);
        List<ReferralItemDO> itemDOList = null;
        if (expertsResult.data() != null && expertsResult.data().getData() != null) {
            List<ExpertDO> expertDOList = expertsResult.data().getData();
            itemDOList = new ArrayList<>(expertDOList.size());
            for (ExpertDO expertDO : expertDOList) {
                ReferralItemDO itemDO = new ReferralItemDO();
                // A new DeptDO per expert, built only from the passed deptCode and deptName, so
                // items share department values but not the object; the type is always
                // OUTPATIENT_EXPERT.
                DeptDO deptDO = new DeptDO();
                deptDO.id = deptCode;
                deptDO.name = deptName;
                itemDO.clinic = deptDO;
                itemDO.doctor = expertDO;
                itemDO.type = ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT;
                itemDOList.add(itemDO);
            }
        }
        return itemDOList;
    }
}
