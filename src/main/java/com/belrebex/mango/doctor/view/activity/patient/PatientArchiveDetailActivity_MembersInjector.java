/*
 * Injects PatientArchiveDetailActivity's dependencies: injectFields first runs the BaseActivity
 * injector on the instance, then sets patientPresenter and accountManager from their providers.
 * create and the constructor only store the three collaborators, so nothing is resolved until
 * injection.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientArchiveDetailActivity_MembersInjector implements MembersInjector<PatientArchiveDetailActivity> {

    @Override
    public void injectMembers(PatientArchiveDetailActivity instance) {
        injectFields(instance);
    }

    public PatientArchiveDetailActivity_MembersInjector(MembersInjector<BaseActivity> superInjector, Provider<PatientPresenter> patientPresenterProvider, Provider<AccountManager> accountManagerProvider) {
        // These asserts check for null only when assertions are enabled; otherwise a null argument
        // passes here and fails later with a NullPointerException inside injectFields.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert patientPresenterProvider != null;
        this.patientPresenterProvider = patientPresenterProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<PatientArchiveDetailActivity> create(MembersInjector<BaseActivity> superInjector, Provider<PatientPresenter> patientPresenterProvider, Provider<AccountManager> accountManagerProvider) {
        return new PatientArchiveDetailActivity_MembersInjector(superInjector, patientPresenterProvider, accountManagerProvider);
    }

    public void injectFields(PatientArchiveDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base fields go in before this class's own, so BaseActivity state is in place first;
            // each provider's get() is called anew for every injected instance.
            superInjector.injectMembers(instance);
            instance.patientPresenter = patientPresenterProvider.get();
            instance.accountManager = accountManagerProvider.get();
        }
    }

    private final MembersInjector<BaseActivity> superInjector;
    private final Provider<PatientPresenter> patientPresenterProvider;
    private final Provider<AccountManager> accountManagerProvider;
}
