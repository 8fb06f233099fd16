/*
 * Fills ReferralPresenter's injectable fields. The injector for BasePresenter runs first, and then
 * referralManager and patientPresenter are taken from their providers. Each provider's get is
 * called once per injectMembers call, so whether presenters share these objects depends on the
 * providers' scope. create and createInjector both build a new injector from the same three
 * arguments.
 */
package com.belrebex.mango.doctor.presenter;

import com.belrebex.mango.doctor.model.manager.ReferralManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralPresenter_MembersInjector implements MembersInjector<ReferralPresenter> {
  private final MembersInjector<BasePresenter> baseMembersInjector;
  private final Provider<ReferralManager> referralManagerProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public ReferralPresenter_MembersInjector(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<ReferralManager> referralManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    // These checks only run when assertions are enabled; otherwise a null argument fails later,
    // during injection.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert referralManagerProvider != null;
    this.referralManagerProvider = referralManagerProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(ReferralPresenter instance) {
    // Injecting into null is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own, so base state is in place first.
    baseMembersInjector.injectMembers(instance);
    // Direct field assignment needs the fields to be non-private and in this package, as they are
    // in ReferralPresenter.
    instance.referralManager = referralManagerProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<ReferralPresenter> create(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<ReferralManager> referralManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    return new ReferralPresenter_MembersInjector(
        baseMembersInjector, referralManagerProvider, patientPresenterProvider);
  }

  public static MembersInjector<ReferralPresenter> createInjector(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<ReferralManager> referralManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    return create(baseMembersInjector, referralManagerProvider, patientPresenterProvider);
  }
}
