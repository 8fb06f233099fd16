package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

/**
 * Each get() builds a new ChatManager, whose DAOs come from the session current at that moment.
 */
public enum ChatManager_Factory implements Factory<ChatManager> {
  INSTANCE;

  @Override
  public ChatManager get() {  
    return new ChatManager();
  }

  public static Factory<ChatManager> create() {
    return INSTANCE;
  }
}
