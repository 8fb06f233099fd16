/*
 * Drives the referral screens: it loads and caches the hospital list, fetches category items,
 * doctors and records through ReferralManager, and cancels referrals. Hospitals are split into
 * often-used and other lists. The others are saved through ReferralManager, and the IDs of the
 * often-used ones are kept as a string set in shared preferences under referral_hospital_often.
 * fetchHospitals refreshes that cache and loadHospitalServerData reads it back. Record lists are
 * turned into display objects that carry the matching patient, which comes from PatientPresenter.
 * A successful cancel is announced on EventBus.
 */
package com.belrebex.mango.doctor.presenter;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.event.ReferralCancelEvent;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryLabelBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCommitDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralHospitalServerDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordDisplayDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;
import com.belrebex.mango.doctor.model.manager.ReferralManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 转诊
 */

public final class ReferralPresenter extends BasePresenter {

    /**
     * Set by ReferralPresenter_MembersInjector after construction, so it is still null inside the
     * constructor.
     */
    @Inject
    ReferralManager referralManager;
    @Inject
    PatientPresenter patientPresenter;

    @Inject
    public ReferralPresenter() {

    }

    public ReferralHospitalServerDO loadHospitalServerData() {
        List<HospitalEntity> noOften = referralManager.loadHospitals();
        // Sorts with HospitalComparator: open hospitals first, then status 0, then status -1, with
        // ties ordered by id.
        Collections.sort(noOften, new HospitalComparator());
        ReferralHospitalServerDO server = new ReferralHospitalServerDO();
        server.noOften = noOften;

        // Reads the IDs written by saveHospitalData; null means they were never saved.
        Set<String> often = AppSPrefs.getSharedPrefs().getStringSet("referral_hospital_often", null);
        if (often != null && !often.isEmpty()) {
            // The often list follows the iteration order of the returned set, not the sorted order
            // above.
            List<HospitalEntity> sortOften = new ArrayList<>(often.size());
            for (String dId : often) {
                // Each stored string is parsed as a long id. IDs with no local hospital are
                // skipped, so the often list can hold fewer entries than the set.
                HospitalEntity hospital = referralManager.loadHospital(Long.parseLong(dId));
                if (hospital != null) {
                    sortOften.add(hospital);
                }
            }

            server.often = sortOften;
        } else {
            server.often = new ArrayList<HospitalEntity>(0);
        }

        return server;
    }

    /**
     * The often set is replaced only when the new often list is non-empty; an empty one leaves the
     * earlier IDs in preferences. commit writes synchronously.
     */
    private void saveHospitalData(ReferralHospitalServerDO server) {
        referralManager.saveHospitals(server.noOften);
        if (Verifier.isNotEmpty(server.often)) {
            Set<String> id = new LinkedHashSet<>();
            for (HospitalEntity h : server.often) {
                id.add(h.getId() + "");
            }
            AppSPrefs.getSharedPrefs()
                    .edit()
                    .putStringSet("referral_hospital_often", id)
                    .commit();
        }
    }

    public ApiResult<ReferralHospitalServerDO> fetchHospitals() {
        ApiResult<ReferralHospitalServerDO> result = referralManager.fetchReferralHospitals();
        // The cache is written only on success; the result is returned either way so the caller
        // can show failures.
        if (result.isSuccess()) {
            saveHospitalData(result.getData());
        }
        return result;
    }

    public ApiResult<String> commitReferral(ReferralCommitDO submitDo) {
        return referralManager.submitReferral(submitDo);
    }

    public ApiResult<List<ReferralCategoryLabelBean>> getCategoryLabels(long hospitalId) {
        return referralManager.fetchReferralCategories(hospitalId);
    }

    /**
     * Wraps each item in a display entity tagged with referralCategoryId as its type. Returns null
     * when the call fails or returns no result, and an empty list when the data is empty.
     */
    public List<ReferralCategoryDisplayEntity> getCategoryDisplays(long hospitalId, int referralCategoryId) {
        ApiResult<List<ReferralCategoryDisplayEntity.ReferralCategoryItem>> r = referralManager.fetchReferralCategoryItems(hospitalId, referralCategoryId);

        if (r != null && r.isSuccess()) {
            List<ReferralCategoryDisplayEntity.ReferralCategoryItem> item = r.getData();
            List<ReferralCategoryDisplayEntity> entities = new ArrayList<>(item.size());
            for (ReferralCategoryDisplayEntity.ReferralCategoryItem i : item) {
                ReferralCategoryDisplayEntity displayEntity = new ReferralCategoryDisplayEntity();
                displayEntity.setData(i);
                displayEntity.setType(referralCategoryId);
                entities.add(displayEntity);
            }
            return entities;
        }

        return null;
    }

    public void getDoctors(long departmentId, SimpleCallback<List<ReferralDoctorBean>> callback) {
        referralManager.fetchReferralDoctors(departmentId, callback);
    }

    /**
     * Always returns a display object; on failure it stays empty and downNum is not set. Every
     * record gets type 0 and the patient that PatientPresenter finds for its mirrUserId.
     */
    public ReferralRecordListDisplayDO getRecordList(int offset){
        ApiResult<ReferralRecordListDO> r =  referralManager.fetchReferralRecords(offset);
        ReferralRecordListDisplayDO d = new ReferralRecordListDisplayDO();

        if(r.isSuccess()){
            ReferralRecordListDO data = r.getData();
            d.setDownNum(data.downNum);

            if(Verifier.isNotEmpty(data.submit)){
                for(ReferralRecordBean bean : data.submit){
                    ReferralRecordDisplayDO display = new ReferralRecordDisplayDO();
                    display.recordBean = bean;
                    display.type = 0;
                    display.patient = patientPresenter.findPatient(bean.getMirrUserId(), false);
                    d.addSubmitRecord(display);
                }
            }
            if(Verifier.isNotEmpty(data.ToAgree)){
                for(ReferralRecordBean bean : data.ToAgree){
                    ReferralRecordDisplayDO display = new ReferralRecordDisplayDO();
                    display.recordBean = bean;
                    display.type = 0;
                    display.patient = patientPresenter.findPatient(bean.getMirrUserId(), false);
                    d.addAgreeRecord(display);
                }
            }
            // This reduces to: down is non-empty and either downNum > 0 or offset > 0. Example:
            // offset 0, downNum 0 and three down records gives no down rows.
            if((data.downNum > 0 || (offset > 0 && Verifier.isNotEmpty(data.down))) && Verifier.isNotEmpty(data.down)){
                for(ReferralRecordBean bean : data.down){
                    ReferralRecordDisplayDO display = new ReferralRecordDisplayDO();
                    display.recordBean = bean;
                    display.type = 0;
                    display.patient = patientPresenter.findPatient(bean.getMirrUserId(), false);
                    d.addDownRecord(display);
                }
            }
            // Appends a load-more row while more down records remain. Example: downNum 25 at
            // offset 10 adds it; at offset 30 it does not.
            if(Verifier.isNotEmpty(data.down) && data.downNum > offset){
                d.addDownRecord(ReferralRecordDisplayDO.createLoadMoreDO());
            }
        }

        return d;
    }

    /**
     * Same as getReferralRecord.
     */
    public ApiResult<ReferralRecordBean> getRecordDetail(long referralId) {
        return getReferralRecord(referralId);
    }

    public ApiResult<ReferralRecordBean> getReferralRecord(long referralId){
        return referralManager.fetchReferralRecord(referralId);
    }


    public ApiResult<String> cancelReferral(long referralId, String reason){

        // The refusal reason goes in the params map, and the id is added as a separate parameter.
        Map<String, String> map = new HashMap<>();
        map.put("hrefuseReason", reason);
        ApiResult<String> result = Apis.CANCEL_REFERRAL.newRequest()
                .setParams(map)
                .addParam("id", referralId + "")
                .execute()
                .getResult();

        // Listeners on EventBus get the cancelled id only after the server confirms the cancel.
        if(result.isSuccess()){
            postEvent(new ReferralCancelEvent(referralId));
        }

        return result;
    }


    /**
     * Raw Comparator: both arguments must be HospitalEntity or the casts throw ClassCastException.
     */
    public static class HospitalComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            HospitalEntity h1 = (HospitalEntity) o1;
            HospitalEntity h2 = (HospitalEntity) o2;
            return compareHospital(h1, h2);
        }

        public int compareHospital(HospitalEntity h1, HospitalEntity h2) {

            // Equal status falls back to id order, so hospitals with the same status keep a stable
            // ascending order.
            if (h1.getIsOpen().equals(h2.getIsOpen())) {
                return h1.getId().compareTo(h2.getId());
            } else {
                if (h1.getIsOpen().equals(1)) {
                    return -1;
                } else if (h1.getIsOpen().equals(0)) {
                    if (h2.getIsOpen().equals(1)) {
                        return 1;
                    } else if (h2.getIsOpen().equals(-1)) {
                        return -1;
                    }
                } else if (h1.getIsOpen().equals(-1)) {
                    return 1;
                }

            }
            // Reached for status values other than 1, 0 and -1, which then compare as equal to the
            // other hospital.
            return 0;

        }
    }

}
