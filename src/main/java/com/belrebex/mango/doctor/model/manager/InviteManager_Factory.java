/*
 * Dagger factory for InviteManager; its single enum constant is shared, and each get call builds a
 * new manager.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum InviteManager_Factory implements Factory<InviteManager> {
  INSTANCE;

  @Override
  public InviteManager get() {  
    return newInviteManager();
  }

  public InviteManager newInviteManager() {  
    return new InviteManager();
  }

  public static Factory<InviteManager> create() {
    return INSTANCE;
  }
}
