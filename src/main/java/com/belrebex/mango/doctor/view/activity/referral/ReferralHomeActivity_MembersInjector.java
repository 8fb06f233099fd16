/*
 * Injects a ReferralHomeActivity with two presenters. The BaseActivity injector runs first, then
 * patientPresenter and referralPresenter are each filled from their own provider.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralHomeActivity_MembersInjector implements MembersInjector<ReferralHomeActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;
  private final Provider<ReferralPresenter> referralPresenterProvider;

  public ReferralHomeActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider,
      Provider<ReferralPresenter> referralPresenterProvider) {
    // The asserts work only when assertions are enabled. Otherwise a null provider is kept and
    // fails with a NullPointerException when injectMembers calls get().
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
  }

  @Override
  public void injectMembers(ReferralHomeActivity instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first so the inherited part is set before the subclass presenters.
    baseInjector.injectMembers(instance);
    // The two presenters come from separate providers, fetched in this order on every injection.
    // Sharing depends on each provider's scope.
    instance.patientPresenter = patientPresenterProvider.get();
    instance.referralPresenter = referralPresenterProvider.get();
  }

  public static MembersInjector<ReferralHomeActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider,
      Provider<ReferralPresenter> referralPresenterProvider) {
    return new ReferralHomeActivity_MembersInjector(baseInjector, patientPresenterProvider, referralPresenterProvider);
  }
}
