/*
 * Dagger factory that builds a MessageManager with its no-argument constructor and then runs the
 * members injector, so homeManager is filled before the instance is returned.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MessageManager_Factory implements Factory<MessageManager> {
  private final MembersInjector<MessageManager> membersInjector;

  public MessageManager_Factory(
      MembersInjector<MessageManager> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MessageManager get() {  
    MessageManager instance = new MessageManager();
    // Injection has to follow construction; without it homeManager stays null and
    // addFeedFromMessage cannot save.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessageManager> create(
      MembersInjector<MessageManager> membersInjector) {  
    return new MessageManager_Factory(membersInjector);
  }
}
