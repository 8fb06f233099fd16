/*
 * Dagger member injector for PatientSetSexActivity. injectMembers fills the inherited BaseActivity
 * fields through the base injector, then sets patientPresenter and groupPresenter from their
 * providers, in that order. create is the static factory that builds the injector from the same
 * three dependencies.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientSetSexActivity_MembersInjector implements MembersInjector<PatientSetSexActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<PatientPresenter> patientPresenterProvider;
    private final Provider<PatientGroupPresenter> groupPresenterProvider;

    /**
     * The third parameter is called patientGroupPresenterProvider here and groupPresenterProvider
     * in create; both end up in the groupPresenterProvider field.
     */
    public PatientSetSexActivity_MembersInjector(
            MembersInjector<BaseActivity> baseInjector,
            Provider<PatientPresenter> patientPresenterProvider,
            Provider<PatientGroupPresenter> patientGroupPresenterProvider) {
        // Asserts take effect only when assertions are enabled. In normal runs a null provider is
        // stored and only fails when injection calls get on it.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert patientPresenterProvider != null;
        this.patientPresenterProvider = patientPresenterProvider;
        assert patientGroupPresenterProvider != null;
        this.groupPresenterProvider = patientGroupPresenterProvider;
    }

    @Override
    public void injectMembers(PatientSetSexActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        instance.patientPresenter = patientPresenterProvider.get();
        instance.groupPresenter = groupPresenterProvider.get();
    }

    public static MembersInjector<PatientSetSexActivity> create(
            MembersInjector<BaseActivity> baseInjector,
            Provider<PatientPresenter> patientPresenterProvider,
            Provider<PatientGroupPresenter> groupPresenterProvider) {
        return new PatientSetSexActivity_MembersInjector(baseInjector, patientPresenterProvider,
            groupPresenterProvider);
    }
}
