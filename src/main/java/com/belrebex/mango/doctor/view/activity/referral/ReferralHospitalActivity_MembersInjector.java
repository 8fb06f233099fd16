/*
 * Injects a ReferralHospitalActivity. The BaseActivity injector runs first, then its provider sets
 * referralPresenter.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralHospitalActivity_MembersInjector implements MembersInjector<ReferralHospitalActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;

  public ReferralHospitalActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    // Enforced only with assertions enabled. Otherwise a null provider fails later, at injection
    // time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
  }

  @Override
  public void injectMembers(ReferralHospitalActivity instance) {
    // A null target fails immediately with a message instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether presenters repeat follows its scope.
    instance.referralPresenter = referralPresenterProvider.get();
  }

  public static MembersInjector<ReferralHospitalActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    return new ReferralHospitalActivity_MembersInjector(baseInjector, referralPresenterProvider);
  }
}
