/*
 * Dagger members injector for ReferralRecordListActivity. injectMembers first runs the
 * BaseActivity injector on the instance and then fills the activity's referralPresenter field from
 * a provider. The static create factory and the constructor both just keep the two collaborators
 * for later calls.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralRecordListActivity_MembersInjector implements MembersInjector<ReferralRecordListActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;

  public ReferralRecordListActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    // These asserts only run when assertions are enabled, so otherwise a null argument is stored
    // and fails later, at injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
  }

  @Override
  public void injectMembers(ReferralRecordListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first so superclass fields are in place before this class's own
    // field; get is called on every injection, so whether instances share one presenter depends on
    // the provider.
    baseInjector.injectMembers(instance);
    instance.referralPresenter = referralPresenterProvider.get();
  }

  public static MembersInjector<ReferralRecordListActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    return new ReferralRecordListActivity_MembersInjector(baseInjector, referralPresenterProvider);
  }
}
