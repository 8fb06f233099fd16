/*
 * Wraps the server calls of the referral flow: hospitals, their category labels, the departments,
 * checkups or examinations under a label, doctors, details, selectable dates, and submitting and
 * listing referrals. Most calls return an ApiResult directly, while fetchReferralDoctors reports
 * through a callback. The hospital list can be kept in a local greenDAO table, which saveHospitals
 * replaces as a whole.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.http.Api;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.dao.HospitalEntityDao;
import com.belrebex.mango.doctor.model.domain.referral.CheckupBean;
import com.belrebex.mango.doctor.model.domain.referral.ExaminationBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryLabelBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCommitDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralHospitalServerDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDO;
import com.belrebex.mango.doctor.model.domain.referral.SelectDateEntity;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;

import java.util.List;

import javax.inject.Inject;

public final class ReferralManager {

    private HospitalEntityDao hospitalEntityDao;

    @Inject
    public ReferralManager() {
        hospitalEntityDao = DaoManager.getSession().getHospitalEntityDao();
    }

    public ApiResult<String> submitReferral(ReferralCommitDO referralCommitDO) {
        // Sends the referral as the request body with version "version2", where the other
        // versioned calls here send "version".
        return Apis.SUBMIT_REFERRAL.newRequest()
                                  .setObjectBody(referralCommitDO)
                                  .addParam("version", "version2")
                                  .execute()
                                  .getResult();
    }

    public ApiResult<ReferralHospitalServerDO> fetchReferralHospitals() {
        // The result can be stored locally through saveHospitals and read back with loadHospitals.
        return Apis.GET_REFERRAL_HOSPITALS.newRequest()
                                       .addParam("version", "version")
                                       .execute()
                                       .getResult();
    }

    public ApiResult<List<ReferralCategoryLabelBean>> fetchReferralCategories(long hospitalId) {
        // The hospital id is handed to newRequest to build the request.
        return Apis.GET_REFER_HOSP_CLINIC_LIST.newRequest(hospitalId)
                                             .execute()
                                             .getResult();
    }

    public ApiResult<List<ReferralCategoryDisplayEntity.ReferralCategoryItem>> fetchReferralCategoryItems(long categoryLabelId, int queryType) {
        Api api = null;
        // queryType picks the endpoint: both outpatient types share the department list, while
        // checkup and examination each have their own. Any other value leaves api null, and the
        // method then returns null instead of an ApiResult, so callers check for null.
        switch (queryType) {
            case ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT:
            case ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL:
                api = Apis.GET_REFER_HOSP_DEPTS;
                break;
            case ReferralCategoryDisplayEntity.Type.CHECKUP:
                api = Apis.GET_REFER_HOSP_INSPECS;
                break;
            case ReferralCategoryDisplayEntity.Type.EXAMINATION:
                api = Apis.GET_REFER_HOSP_PHYS;
                break;
        }
        // all=true is sent to whichever of the three endpoints was chosen.
        return api != null ? api.newRequest(categoryLabelId)
                                .addParam("all", "true")
                                .execute()
                                .getResult() : null;
    }

    /**
     * The department's doctors arrive through the callback rather than a return value, also with
     * all=true.
     */
    public void fetchReferralDoctors(long departmentId, SimpleCallback<List<ReferralDoctorBean>> callback) {
        Apis.GET_REFER_HOSP_DOCTORS.newRequest(departmentId)
                            .addParam("all", "true")
                            .setCallback(callback)
                            .execute();
    }

    public ApiResult<CheckupBean> fetchCheckup(long checkupId) {
        return Apis.GET_INSPEC_DETAIL.newRequest(checkupId)
                                   .execute()
                                   .getResult();
    }

    public ApiResult<ExaminationBean> fetchExamination(long examinationId) {
        return Apis.GET_PHY_DETAIL.newRequest(examinationId)
                                .execute()
                                .getResult();
    }

    public ApiResult<SelectDateEntity> fetchSelectDates() {
        return Apis.GET_REFER_TIME.execute();
    }

    public ApiResult<ReferralRecordListDO> fetchReferralRecords(int startNum) {
        // startNum is the paging offset sent with the request.
        return Apis.GET_REFERRAL_RECORDS.newRequest(startNum)
                                         .addParam("version", "version")
                                         .execute()
                                         .getResult();
    }

    /**
     * Returns a raw ApiResult, so the caller has to know the type of the detail it holds.
     */
    public ApiResult fetchReferralRecord(long referralId) {
        return Apis.GET_REFERRAL_RECORD_DETAIL.newRequest(referralId)
                                           .execute()
                                           .getResult();
    }

    public List<HospitalEntity> loadHospitals() {
        return hospitalEntityDao.loadAll();
    }

    public void saveHospitals(List<HospitalEntity> hospitalEntities) {
        // Replaces the whole table: existing rows are removed before the insert, so an empty list
        // leaves no hospitals.
        hospitalEntityDao.deleteAll();
        hospitalEntityDao.insertOrReplaceInTx(hospitalEntities);
    }

    public HospitalEntity loadHospital(long hospitalId) {
        // Null when no hospital has that id.
        return hospitalEntityDao.load(hospitalId);
    }
}
