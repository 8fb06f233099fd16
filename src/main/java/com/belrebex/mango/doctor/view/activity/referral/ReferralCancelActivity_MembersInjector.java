/*
 * Dagger members injector for ReferralCancelActivity. It first runs the BaseActivity injector on
 * the instance and then sets referralPresenter from its provider, so the base-class fields are
 * filled before this class's own field.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralCancelActivity_MembersInjector implements MembersInjector<ReferralCancelActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<ReferralPresenter> referralPresenterProvider;

    public ReferralCancelActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<ReferralPresenter> referralPresenterProvider) {
        // These asserts check the constructor arguments only when assertions are enabled;
        // otherwise a null is accepted here and only fails later, inside injectMembers.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert referralPresenterProvider != null;
        this.referralPresenterProvider = referralPresenterProvider;
    }

    @Override
    public void injectMembers(ReferralCancelActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.baseMembersInjector.injectMembers(instance);
        // The provider is asked again on every injection, so whether instances are shared depends
        // on its binding.
        instance.referralPresenter = this.referralPresenterProvider.get();
    }

    public static MembersInjector<ReferralCancelActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<ReferralPresenter> referralPresenterProvider) {
        return new ReferralCancelActivity_MembersInjector(baseMembersInjector, referralPresenterProvider);
    }
}
