/*
 * Fills the referralPresenter and hospitalManager fields of a HospitalDetailActivity after the
 * BaseActivity injector has set the inherited ones; each injectMembers call asks both Providers
 * again, so sharing between activities depends on the Providers' bindings.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalDetailActivity_MembersInjector implements MembersInjector<HospitalDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;
  private final Provider<HospitalManager> hospitalManagerProvider;

  public HospitalDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider,
      Provider<HospitalManager> hospitalManagerProvider) {  
    // The null checks depend on assertions being enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectMembers calls it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
    assert hospitalManagerProvider != null;
    this.hospitalManagerProvider = hospitalManagerProvider;
  }

  @Override
  public void injectMembers(HospitalDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is base fields first, then referralPresenter, then hospitalManager; a Provider
    // that throws leaves the later fields unset.
    baseInjector.injectMembers(instance);
    instance.referralPresenter = referralPresenterProvider.get();
    instance.hospitalManager = hospitalManagerProvider.get();
  }

  /**
   * Factory with the constructor's argument order and no extra checks.
   */
  public static MembersInjector<HospitalDetailActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider,
      Provider<HospitalManager> hospitalManagerProvider) {  
    return new HospitalDetailActivity_MembersInjector(baseInjector, referralPresenterProvider, hospitalManagerProvider);
  }
}
