package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

/**
 * Enum-singleton Dagger factory; getInstance and create return the same constant, and get builds a
 * new SignManager on every call.
 */
public enum SignManager_Factory implements Factory<SignManager> {
  INSTANCE;

  @Override
  public SignManager get() {  
    return new SignManager();
  }

  public static Factory<SignManager> getInstance() {  
    return INSTANCE;
  }

  public static Factory<SignManager> create() {
    return INSTANCE;
  }
}
