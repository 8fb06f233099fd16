/*
 * Fills the injected fields of a GroupManageActivity. The BaseActivity injector runs first, then
 * groupPresenter and patientGroupLoader are taken from their providers. The static create method
 * only wraps the constructor. One instance can serve any number of injectMembers calls, and each
 * call asks the providers afresh.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupManageActivity_MembersInjector implements MembersInjector {
    /**
     * Handles the fields declared on BaseActivity, so the inherited part of the activity is filled
     * before its own fields.
     */
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<PatientGroupPresenter> groupPresenterProvider;
    private final Provider<PatientGroupLoader> patientGroupLoaderProvider;

    /**
     * Accepts any object but casts it, so anything other than a GroupManageActivity fails with
     * ClassCastException before injection starts.
     */
    @Override
    public void injectMembers(Object instance) {
        injectFields((GroupManageActivity) instance);
    }

    public GroupManageActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
                                               Provider<PatientGroupPresenter> groupPresenterProvider,
                                               Provider<PatientGroupLoader> patientGroupLoaderProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectFields.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert groupPresenterProvider != null;
        this.groupPresenterProvider = groupPresenterProvider;
        assert patientGroupLoaderProvider != null;
        this.patientGroupLoaderProvider = patientGroupLoaderProvider;
    }

    public void injectFields(GroupManageActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.groupPresenter = this.groupPresenterProvider.get();
            instance.patientGroupLoader = this.patientGroupLoaderProvider.get();
        }
    }

    public static MembersInjector<GroupManageActivity> create(MembersInjector<BaseActivity> baseInjector,
                                                              Provider<PatientGroupPresenter> groupPresenterProvider,
                                                              Provider<PatientGroupLoader> patientGroupLoaderProvider) {
        return new GroupManageActivity_MembersInjector(baseInjector, groupPresenterProvider, patientGroupLoaderProvider);
    }
}
