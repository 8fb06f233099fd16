/*
 * Dagger factory for HomeManager; its single enum constant is shared, and each get call builds a
 * new manager.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum HomeManager_Factory implements Factory<HomeManager> {
  INSTANCE;

  @Override
  public HomeManager get() {  
    return newHomeManager();
  }

  public HomeManager newHomeManager() {  
    return new HomeManager();
  }

  public static Factory<HomeManager> create() {
    return INSTANCE;
  }
}
