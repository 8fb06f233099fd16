/*
 * Fills a ReferralCategoryActivity's injected field. BaseActivity's members are injected first
 * through the base injector, then referralPresenter is taken from the provider. create builds this
 * injector from those two dependencies.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralCategoryActivity_MembersInjector implements MembersInjector<ReferralCategoryActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralPresenter> presenterProvider;

  public ReferralCategoryActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<ReferralPresenter> presenterProvider) {  
    // These null checks run only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReferralCategoryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether the presenter instance is shared depends
    // on the provider's binding.
    instance.referralPresenter = presenterProvider.get();
  }

  public static MembersInjector<ReferralCategoryActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ReferralPresenter> presenterProvider) {  
      return new ReferralCategoryActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
