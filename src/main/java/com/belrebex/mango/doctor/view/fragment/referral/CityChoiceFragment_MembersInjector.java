/*
 * Dagger members injector for the city choice fragment. It runs the base fragment injector first,
 * then fills hospitalManager from its provider. The asserts reject null dependencies only when
 * assertions are enabled. Injecting into a null fragment throws NullPointerException.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.HospitalManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityChoiceFragment_MembersInjector implements MembersInjector<CityChoiceFragment> {
    private final MembersInjector<BaseFragment> baseInjector;
    private final Provider<HospitalManager>     hospitalManagerProvider;

    public CityChoiceFragment_MembersInjector(MembersInjector<BaseFragment> membersInjector, Provider<HospitalManager> provider) {
        assert membersInjector != null;
        this.baseInjector = membersInjector;
        assert provider != null;
        this.hospitalManagerProvider = provider;
    }

    @Override
    public void injectMembers(CityChoiceFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(CityChoiceFragment instance) {
        if (instance != null) {
            this.baseInjector.injectMembers(instance);
            // get is called on every injection, so the provider's scoping decides whether
            // fragments share one manager.
            instance.hospitalManager = this.hospitalManagerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static MembersInjector<CityChoiceFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<HospitalManager> hospitalManagerProvider) {
        return new CityChoiceFragment_MembersInjector(baseInjector, hospitalManagerProvider);
    }

}
