/*
 * Fills a CategoryOutpatientExpertFragment's injected fields: first the base class's members
 * through the base injector, then referralPresenter from its provider.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryOutpatientExpertFragment_MembersInjector implements MembersInjector<CategoryOutpatientExpertFragment> {
  private final MembersInjector<BaseCategoryFragment> baseInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;

  /**
   * Both dependencies are checked only by assert, so the null checks run only when assertions are
   * enabled.
   */
  public CategoryOutpatientExpertFragment_MembersInjector(MembersInjector<BaseCategoryFragment> baseInjector, Provider<ReferralPresenter> referralPresenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
  }

  @Override
  public void injectMembers(CategoryOutpatientExpertFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first; the provider is asked again on every call, so whether
    // instances are shared depends on its scope.
    baseInjector.injectMembers(instance);
    instance.referralPresenter = referralPresenterProvider.get();
  }

  public static MembersInjector<CategoryOutpatientExpertFragment> create(MembersInjector<BaseCategoryFragment> baseInjector, Provider<ReferralPresenter> referralPresenterProvider) {    
      return new CategoryOutpatientExpertFragment_MembersInjector(baseInjector, referralPresenterProvider);
  }
}
