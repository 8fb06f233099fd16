/*
 * Fills the dependency fields of a ReferralCheckupDetailActivity for Dagger. Injection runs in two
 * steps on the same instance: the BaseActivity injector fills the inherited fields, then the
 * ReferralManager provider supplies the subclass field.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.ReferralManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralCheckupDetailActivity_MembersInjector implements MembersInjector<ReferralCheckupDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralManager> referralManagerProvider;

  public ReferralCheckupDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralManager> referralManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralManagerProvider != null;
    this.referralManagerProvider = referralManagerProvider;
  }

  @Override
  public void injectMembers(ReferralCheckupDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled before the subclass field, so the whole instance is set up in
    // superclass-first order.
    baseInjector.injectMembers(instance);
    // Each injection calls get() again. Whether instances are shared depends on the provider's
    // scope.
    instance.referralManager = referralManagerProvider.get();
  }

  public static MembersInjector<ReferralCheckupDetailActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ReferralManager> referralManagerProvider) {
    return new ReferralCheckupDetailActivity_MembersInjector(baseInjector, referralManagerProvider);
  }
}
