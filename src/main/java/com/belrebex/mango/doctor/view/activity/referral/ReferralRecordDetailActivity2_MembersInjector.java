/*
 * Dagger member injector for ReferralRecordDetailActivity2. injectMembers first lets the
 * BaseActivity injector fill the inherited fields, then sets referralPresenter and
 * patientPresenter from their providers. create builds the injector from the same three
 * dependencies.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralRecordDetailActivity2_MembersInjector
    implements MembersInjector<ReferralRecordDetailActivity2> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public ReferralRecordDetailActivity2_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    // These asserts only run with assertions enabled, so otherwise a null provider fails later
    // inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(ReferralRecordDetailActivity2 instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The activity calls patientPresenter right after its injection call in initViews, so both
    // fields must be set by the time injection returns.
    instance.referralPresenter = referralPresenterProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<ReferralRecordDetailActivity2> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    return new ReferralRecordDetailActivity2_MembersInjector(baseInjector,
        referralPresenterProvider, patientPresenterProvider);
  }
}
