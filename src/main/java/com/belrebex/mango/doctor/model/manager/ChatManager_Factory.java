/*
 * Dagger factory for ChatManager. INSTANCE.get returns a new ChatManager without running any field
 * injection. The factory from create(membersInjector) runs the injector on each new instance
 * before returning it, so fields such as homeManager are set. Neither factory keeps an instance
 * between calls.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;

public enum ChatManager_Factory implements Factory<ChatManager> {
  INSTANCE;

  @Override
  public ChatManager get() {  
    return new ChatManager();
  }

  public static Factory<ChatManager> create() {
    return INSTANCE;
  }

  /**
   * Each get builds a new ChatManager and fills its injected fields before returning it.
   */
  public static Factory<ChatManager> create(final MembersInjector<ChatManager> membersInjector) {
    assert membersInjector != null;
    return new Factory<ChatManager>() {
      @Override
      public ChatManager get() {
        ChatManager instance = new ChatManager();
        membersInjector.injectMembers(instance);
        return instance;
      }
    };
  }
}
