/*
 * Fills the archivePresenter field of a PatientArchiveAddEditActivity after first letting the
 * BaseActivity injector fill the inherited fields; create merely wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientArchiveAddEditActivity_MembersInjector implements MembersInjector {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<PatientArchivePresenter> archivePresenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for an instance of any other type.
        injectFields((PatientArchiveAddEditActivity) instance);
    }

    public PatientArchiveAddEditActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
                                                         Provider<PatientArchivePresenter> archivePresenterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert archivePresenterProvider != null;
        this.archivePresenterProvider = archivePresenterProvider;
    }

    public void injectFields(PatientArchiveAddEditActivity instance) {
        // A null instance is rejected with NullPointerException before either the injector or the
        // provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // get() is called on every injection, so whether activities receive the same presenter
            // depends on how the provider is scoped.
            instance.archivePresenter = this.archivePresenterProvider.get();
        }
    }

    public static MembersInjector<PatientArchiveAddEditActivity> create(MembersInjector<BaseActivity> baseInjector,
                                                                        Provider<PatientArchivePresenter> archivePresenterProvider) {
        return new PatientArchiveAddEditActivity_MembersInjector(baseInjector, archivePresenterProvider);
    }

}
