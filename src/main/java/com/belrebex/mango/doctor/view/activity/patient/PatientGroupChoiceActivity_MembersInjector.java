/*
 * Injects a PatientGroupChoiceActivity: BaseActivity fields go through baseInjector first, then
 * groupPresenter and patientPresenter come from their providers. The activity reads groupPresenter
 * in initViews right after its CDI injection call, so that presenter must be filled by then.
 * create is a static factory over the constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientGroupChoiceActivity_MembersInjector implements MembersInjector {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<PatientGroupPresenter> groupPresenterProvider;
    private final Provider<PatientPresenter> patientPresenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // Casts the untyped argument, so an object of a different type throws ClassCastException.
        injectFields((PatientGroupChoiceActivity) instance);
    }

    public PatientGroupChoiceActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
                                                      Provider<PatientGroupPresenter> groupPresenterProvider,
                                                      Provider<PatientPresenter> patientPresenterProvider) {
        // The arguments are checked only when assertions are enabled; a null that slips through
        // fails on first use in injectFields.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert groupPresenterProvider != null;
        this.groupPresenterProvider = groupPresenterProvider;
        assert patientPresenterProvider != null;
        this.patientPresenterProvider = patientPresenterProvider;
    }

    public void injectFields(PatientGroupChoiceActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // Each call asks the provider again, so scoping decides whether activities share the
            // presenter.
            instance.groupPresenter = this.groupPresenterProvider.get();
            instance.patientPresenter = this.patientPresenterProvider.get();
        }
    }

    /**
     * Returns a typed MembersInjector built with the same constructor.
     */
    public static MembersInjector<PatientGroupChoiceActivity> create(MembersInjector<BaseActivity> baseInjector,
                                                                     Provider<PatientGroupPresenter> groupPresenterProvider,
                                                                     Provider<PatientPresenter> patientPresenterProvider) {
        return new PatientGroupChoiceActivity_MembersInjector(baseInjector, groupPresenterProvider, patientPresenterProvider);
    }

}
