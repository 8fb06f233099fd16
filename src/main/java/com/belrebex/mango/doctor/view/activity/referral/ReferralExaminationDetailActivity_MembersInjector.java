/*
 * Injects a ReferralExaminationDetailActivity. The BaseActivity injector fills inherited fields
 * first, then its provider sets referralManager.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.ReferralManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralExaminationDetailActivity_MembersInjector implements MembersInjector<ReferralExaminationDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralManager> referralManagerProvider;

  public ReferralExaminationDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralManager> referralManagerProvider) {
    // These asserts are checked only with assertions enabled. A null passed without them surfaces
    // on the first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralManagerProvider != null;
    this.referralManagerProvider = referralManagerProvider;
  }

  @Override
  public void injectMembers(ReferralExaminationDetailActivity instance) {
    // Rejecting null here gives a direct message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // get() runs on every injection, so sharing follows the provider's scope.
    instance.referralManager = referralManagerProvider.get();
  }

  public static MembersInjector<ReferralExaminationDetailActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralManager> referralManagerProvider) {
    return new ReferralExaminationDetailActivity_MembersInjector(baseInjector, referralManagerProvider);
  }
}
