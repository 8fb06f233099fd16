/*
 * Builds ReferralPresenter instances. get first calls the no-argument constructor and then runs
 * the members injector, so the returned presenter already has its injected fields set. create and
 * createFactory each return a new factory around the given injector.
 */
package com.belrebex.mango.doctor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ReferralPresenter_Factory implements Factory<ReferralPresenter> {
  private final MembersInjector<ReferralPresenter> membersInjector;

  public ReferralPresenter_Factory(MembersInjector<ReferralPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReferralPresenter get() {
    ReferralPresenter instance = new ReferralPresenter();
    // Without this step referralManager and patientPresenter would stay null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReferralPresenter> create(MembersInjector<ReferralPresenter> membersInjector) {
    return new ReferralPresenter_Factory(membersInjector);
  }

  public static Factory<ReferralPresenter> createFactory(MembersInjector<ReferralPresenter> membersInjector) {
    return create(membersInjector);
  }
}
