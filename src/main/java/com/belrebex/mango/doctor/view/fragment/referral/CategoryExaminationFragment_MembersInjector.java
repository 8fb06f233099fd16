/*
 * Fills a CategoryExaminationFragment's dependencies with Dagger: the injector for
 * BaseCategoryFragment sets inherited members first, then referralPresenter comes from its
 * Provider.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryExaminationFragment_MembersInjector implements MembersInjector<CategoryExaminationFragment> {
  private final MembersInjector<BaseCategoryFragment> fragmentInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;

  public CategoryExaminationFragment_MembersInjector(
      MembersInjector<BaseCategoryFragment> fragmentInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    // Java assertions only run when enabled, so without them a null argument is stored and fails
    // only when injectMembers uses it.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
  }

  @Override
  public void injectMembers(CategoryExaminationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own field.
    fragmentInjector.injectMembers(instance);
    // get() runs on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.referralPresenter = referralPresenterProvider.get();
  }

  public static MembersInjector<CategoryExaminationFragment> create(
      MembersInjector<BaseCategoryFragment> fragmentInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    return new CategoryExaminationFragment_MembersInjector(fragmentInjector, referralPresenterProvider);
  }
}
