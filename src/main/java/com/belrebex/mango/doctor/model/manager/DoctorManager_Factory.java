/*
 * Dagger factory for DoctorManager held as one enum constant; get constructs a fresh DoctorManager
 * on every call.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum DoctorManager_Factory implements Factory<DoctorManager> {
  INSTANCE;

  @Override
  public DoctorManager get() {  
    return new DoctorManager();  
  }

  public static Factory<DoctorManager> create() {
    return INSTANCE;
  }
}
