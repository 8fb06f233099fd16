/*
 * Fills the injected fields of a PatientDetailFragment. The BaseFragment injector runs first for
 * the inherited members, and then patientManager is taken from its provider.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.PatientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientDetailFragment_MembersInjector implements MembersInjector<PatientDetailFragment> {
    private final MembersInjector<BaseFragment> superInjector;
    private final Provider<PatientManager> patientManagerProvider;

    public static MembersInjector<PatientDetailFragment> create(final MembersInjector<BaseFragment> injector, final Provider<PatientManager> provider) {
        return new PatientDetailFragment_MembersInjector(injector, provider);
    }

    @Override
    public void injectMembers(final PatientDetailFragment patientDetailFragment) {
        this.injectFragment(patientDetailFragment);
    }

    public PatientDetailFragment_MembersInjector(final MembersInjector<BaseFragment> superInjector, final Provider<PatientManager> patientManagerProvider) {
        super();
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // here and fails only when it is first used.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert patientManagerProvider != null;
        this.patientManagerProvider = patientManagerProvider;
    }

    /**
     * Rejects a null fragment with NullPointerException before either dependency is touched. Each
     * call asks the provider again, so whether the fragment gets a shared or a new PatientManager
     * depends on that provider.
     */
    public void injectFragment(final PatientDetailFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.superInjector.injectMembers(fragment);
        fragment.patientManager = this.patientManagerProvider.get();
    }
}
