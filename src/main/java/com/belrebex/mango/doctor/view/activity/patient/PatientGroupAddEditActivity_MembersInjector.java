/*
 * Injects a PatientGroupAddEditActivity in two steps: inherited BaseActivity fields through
 * baseInjector, then groupPresenter from its provider. create is a plain factory over the
 * constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientGroupAddEditActivity_MembersInjector implements MembersInjector {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<PatientGroupPresenter> groupPresenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // Casting here means a wrong object type fails with ClassCastException rather than with a
        // partial injection.
        injectFields((PatientGroupAddEditActivity) instance);
    }

    public PatientGroupAddEditActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
                                                       Provider<PatientGroupPresenter> groupPresenterProvider) {
        // The asserts check the arguments only when the JVM runs with assertions enabled.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert groupPresenterProvider != null;
        this.groupPresenterProvider = groupPresenterProvider;
    }

    public void injectFields(PatientGroupAddEditActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited BaseActivity fields are filled before this class's own field is assigned.
            this.baseInjector.injectMembers(instance);
            instance.groupPresenter = this.groupPresenterProvider.get();
        }
    }

    public static MembersInjector<PatientGroupAddEditActivity> create(MembersInjector<BaseActivity> baseInjector,
                                                                      Provider<PatientGroupPresenter> groupPresenterProvider) {
        return new PatientGroupAddEditActivity_MembersInjector(baseInjector, groupPresenterProvider);
    }
}
