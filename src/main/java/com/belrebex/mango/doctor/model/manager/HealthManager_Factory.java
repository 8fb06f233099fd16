/*
 * Enum singleton factory for Dagger; each get() builds a new HealthManager, which needs no
 * injected fields.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum HealthManager_Factory implements Factory<HealthManager> {
  INSTANCE;
  
  @Override
  public HealthManager get() {  
    return newInstance();
  }
  
  public HealthManager newInstance() {    
    return new HealthManager();
  }
  
  public static Factory<HealthManager> create() {
      return INSTANCE;
  }
}
