package com.belrebex.mango.doctor.presenter.me;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.event.GetCodeImageEvent;
import com.belrebex.mango.component.event.GetOrgDeptProEvent;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;
import com.belrebex.mango.doctor.model.domain.me.CodeImageBean;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Every public method passes its work to runTask and reports back through postEvent, so callers get
 * results as events, not return values.
 */
public final class DoctorPresenter extends BasePresenter {
    @Inject DoctorManager doctorManager;
    @Inject AccountManager accountManager;

    @Inject public DoctorPresenter() {}

    /**
     * The UpdateDoctorInfoEvent is posted on success and on failure. Unlike updateHeadPhoto, this
     * method leaves the cached DoctorBean unchanged.
     */
    public void updateDoctorField(final String key, final Serializable value) {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<String> result = doctorManager.updateDoctorInfo(key, value);
                postEvent(new UpdateDoctorInfoEvent(result));
            }
        });
    }

    public void updatePhoneNum(final String phoneNum) {
        runTask(new Runnable() {
            @Override
            public void run() {
                // The manager's result is posted as an UpdateDoctorInfoEvent whether or not
                // it succeeded.
                ApiResult<String> result = doctorManager.updatePhoneNum(phoneNum);
                postEvent(new UpdateDoctorInfoEvent(result));
            }
        });

    }

    /**
     * Same as updateDoctorField.
     */
    public void updateInfo(String key, String value) {
        updateDoctorField(key, value);
    }

    /**
     * Same as loadDoctorDepartments.
     */
    public void loadDepartments() {
        loadDoctorDepartments();
    }

    /**
     * Uploads the local head photo, then stores the returned key as the doctor's head photo. A
     * path that is no local file is taken as an already uploaded key. A failed upload is posted as
     * the UpdateDoctorInfoEvent.
     */
    public void uploadHeadPhoto(final String path) {
        runTask(new Runnable() {
            @Override
            public void run() {
                String headPhoto = path;
                if (IOs.isExistingFile(path)) {
                    ApiResult<String> upload = FileManager.uploadImage("head", path);
                    if (!upload.isSuccess()) {
                        postEvent(new UpdateDoctorInfoEvent(upload));
                        return;
                    }
                    headPhoto = upload.getData();
                }
                ApiResult<String> result = doctorManager.updateDoctorInfo("headPhoto", headPhoto);
                if (result.isSuccess()) {
                    DoctorBean doctorBean = doctorManager.getDoctor();
                    doctorBean.setHeadPhoto(headPhoto);
                    doctorManager.setDoctor(doctorBean);
                }
                postEvent(new UpdateDoctorInfoEvent(result));
            }
        });
    }

    public void loadOrganizations(final String orgCode) {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<List<OrganizationBean>> result = doctorManager.listOrganizations(orgCode);
                postEvent(GetOrgDeptProEvent.withOrg(result));
            }
        });
    }

    public void loadDoctorDepartments() {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<List<DoctorDeptBean>> result = doctorManager.listDepartments();
                postEvent(GetOrgDeptProEvent.withDept(result));
            }
        });
    }

    public void loadProfessionals() {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<List<ProfessionalBean>> result = doctorManager.listProfessionals();
                postEvent(GetOrgDeptProEvent.withPro(result));
            }
        });
    }


    public void loadCodeImage(final String doctorId) {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<CodeImageBean> result = doctorManager.getCodeImage(doctorId);
                // Only a successful result is posted. On failure no GetCodeImageEvent is sent, so
                // listeners hear nothing.
                if (result.isSuccess()) {
                    postEvent(new GetCodeImageEvent(result.getData()));
                }
            }
        });
    }

    public void updateHeadPhoto(final String headPhoto){
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<String> result = doctorManager.updateDoctorInfo("headPhoto",headPhoto);
                // The cached doctor is updated only on success, and before the event is
                // posted, so listeners already see the new photo. The event is posted in both
                // cases.
                if(result.isSuccess()){
                    DoctorBean doctorBean = doctorManager.getDoctor();
                    doctorBean.setHeadPhoto(headPhoto);
                    doctorManager.setDoctor(doctorBean);
                }
                postEvent(new UpdateDoctorInfoEvent(result));
            }
        });
    }
}
