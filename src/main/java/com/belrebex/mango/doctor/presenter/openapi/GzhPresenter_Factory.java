/*
 * Produces GzhPresenter instances: get builds one with the empty constructor and runs the stored
 * members injector, so messageManager is assigned before any load method is called.
 */
package com.belrebex.mango.doctor.presenter.openapi;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GzhPresenter_Factory implements Factory<GzhPresenter> {
  private final MembersInjector<GzhPresenter> membersInjector;

  public GzhPresenter_Factory(MembersInjector<GzhPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GzhPresenter get() {
    GzhPresenter instance = new GzhPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the injector; no presenter exists until get is called.
   */
  public static Factory<GzhPresenter> create(MembersInjector<GzhPresenter> membersInjector) {
    return new GzhPresenter_Factory(membersInjector);
  }
}
