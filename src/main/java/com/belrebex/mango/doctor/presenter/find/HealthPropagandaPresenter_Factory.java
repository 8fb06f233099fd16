/*
 * Builds a new HealthPropagandaPresenter on each get() call. It runs the empty constructor and
 * then injects the members, so the returned presenter already has its base fields and
 * healthManager set.
 */
package com.belrebex.mango.doctor.presenter.find;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HealthPropagandaPresenter_Factory implements Factory<HealthPropagandaPresenter> {
  private final MembersInjector<HealthPropagandaPresenter> membersInjector;

  public HealthPropagandaPresenter_Factory(
      MembersInjector<HealthPropagandaPresenter> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HealthPropagandaPresenter get() {
    HealthPropagandaPresenter instance = new HealthPropagandaPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HealthPropagandaPresenter> create(
      MembersInjector<HealthPropagandaPresenter> membersInjector) {
    return new HealthPropagandaPresenter_Factory(membersInjector);
  }
}
