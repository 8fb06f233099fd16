/*
 * Builds ServerPackagePresenter instances for Dagger. Each get call creates a new presenter with
 * its no-argument constructor, then passes it to the members injector so its injected fields are
 * filled before it is returned.
 */
package com.belrebex.mango.doctor.presenter.server;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ServerPackagePresenter_Factory implements Factory<ServerPackagePresenter> {
  private final MembersInjector<ServerPackagePresenter> membersInjector;

  public ServerPackagePresenter_Factory(MembersInjector<ServerPackagePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ServerPackagePresenter get() {
    ServerPackagePresenter instance = new ServerPackagePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ServerPackagePresenter> create(
      MembersInjector<ServerPackagePresenter> membersInjector) {
    return new ServerPackagePresenter_Factory(membersInjector);
  }
}
