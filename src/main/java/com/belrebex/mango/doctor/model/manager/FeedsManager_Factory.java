/*
 * Enum singleton factory for Dagger; each get() returns a new FeedsManager, since the class has no
 * fields to inject.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum FeedsManager_Factory implements Factory<FeedsManager> {
  INSTANCE;
  
  @Override
  public FeedsManager get() {  
    return newInstance();
  }
  
  public FeedsManager newInstance() {    
    return new FeedsManager();
  }
  
  public static Factory<FeedsManager> create() {
      return INSTANCE;
  }
}
