/*
 * Fills the injected fields of a HealthInfoFragment. The BaseFragment injector runs first for the
 * inherited members, and then healthManager is taken from its provider.
 */
package com.belrebex.mango.doctor.view.fragment.find;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.HealthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthInfoFragment_MembersInjector implements MembersInjector<HealthInfoFragment> {
    private final MembersInjector<BaseFragment> superInjector;
    private final Provider<HealthManager> healthManagerProvider;

    public static MembersInjector<HealthInfoFragment> create(final MembersInjector<BaseFragment> injector, final Provider<HealthManager> provider) {
        return new HealthInfoFragment_MembersInjector(injector, provider);
    }

    @Override
    public void injectMembers(final HealthInfoFragment healthInfoFragment) {
        this.injectFragment(healthInfoFragment);
    }

    public HealthInfoFragment_MembersInjector(final MembersInjector<BaseFragment> superInjector, final Provider<HealthManager> healthManagerProvider) {
        super();
        // These asserts run only when assertions are enabled, so otherwise a null dependency may
        // be stored here without any check.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert healthManagerProvider != null;
        this.healthManagerProvider = healthManagerProvider;
    }

    /**
     * A null fragment raises NullPointerException before either dependency is used. The provider
     * is asked on every call, so whether the HealthManager instance is shared depends on that
     * provider.
     */
    public void injectFragment(final HealthInfoFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.superInjector.injectMembers(fragment);
        fragment.healthManager = this.healthManagerProvider.get();
    }
}
