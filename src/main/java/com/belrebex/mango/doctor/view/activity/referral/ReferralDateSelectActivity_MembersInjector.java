/*
 * Injects a ReferralDateSelectActivity. It runs the BaseActivity injector first, then sets
 * referralManager from its provider.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.ReferralManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralDateSelectActivity_MembersInjector implements MembersInjector<ReferralDateSelectActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralManager> referralManagerProvider;

  public ReferralDateSelectActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralManager> referralManagerProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored and fails on first
    // injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralManagerProvider != null;
    this.referralManagerProvider = referralManagerProvider;
  }

  @Override
  public void injectMembers(ReferralDateSelectActivity instance) {
    // A null target fails at once with a clear message instead of deep inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is queried on every call, so its scope decides whether instances repeat.
    instance.referralManager = referralManagerProvider.get();
  }

  public static MembersInjector<ReferralDateSelectActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralManager> referralManagerProvider) {
    return new ReferralDateSelectActivity_MembersInjector(baseInjector, referralManagerProvider);
  }
}
