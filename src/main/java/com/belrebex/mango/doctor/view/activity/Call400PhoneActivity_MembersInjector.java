/*
 * Fills a Call400PhoneActivity's injected fields. injectMembers first runs the BaseActivity
 * injector on the instance, then sets patientPresenter from its provider. create is a factory that
 * wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Call400PhoneActivity_MembersInjector implements MembersInjector<Call400PhoneActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<PatientPresenter> patientPresenterProvider;

    public Call400PhoneActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<PatientPresenter> patientPresenterProvider) {
        // These asserts check for null arguments only when Java assertions are enabled.
        assert baseMembersInjector != null;

        this.baseMembersInjector = baseMembersInjector;
        assert patientPresenterProvider != null;

        this.patientPresenterProvider = patientPresenterProvider;
    }

    @Override
    public void injectMembers(Call400PhoneActivity instance) {
        // A null instance fails with an explicit message rather than being injected.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseMembersInjector.injectMembers(instance);
            // get is called on every injection, so whether instances share one presenter depends
            // on the provider's binding.
            instance.patientPresenter = this.patientPresenterProvider.get();
        }
    }

    public static MembersInjector<Call400PhoneActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<PatientPresenter> patientPresenterProvider) {
        return new Call400PhoneActivity_MembersInjector(baseMembersInjector, patientPresenterProvider);
    }
}
