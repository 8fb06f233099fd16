/*
 * Dagger factory that builds a GzhMessageHandler with its no-argument constructor and then fills
 * its injected fields through the given members injector. Each get() returns a new instance.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GzhMessageHandler_Factory implements Factory<GzhMessageHandler> {
  private final MembersInjector<GzhMessageHandler> membersInjector;

  @Override
  public GzhMessageHandler get() {
    return createInstance();
  }

  public GzhMessageHandler_Factory(
      MembersInjector<GzhMessageHandler> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public GzhMessageHandler createInstance() {
    GzhMessageHandler instance = new GzhMessageHandler();
    // Injection has to follow construction; without it gzhPresenter stays null and handleMessage
    // would throw.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GzhMessageHandler> create(
      MembersInjector<GzhMessageHandler> membersInjector) {  
    return new GzhMessageHandler_Factory(membersInjector);
  }
}
