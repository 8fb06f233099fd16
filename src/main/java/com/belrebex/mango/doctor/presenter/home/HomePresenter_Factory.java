/*
 * Builds a new HomePresenter on each get() call. It runs the empty constructor, then lets the
 * members injector set the base fields and all three managers before returning, so no caller sees
 * an unset manager.
 */
package com.belrebex.mango.doctor.presenter.home;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector) {
    return new HomePresenter_Factory(membersInjector);
  }
}
