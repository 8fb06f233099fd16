/*
 * Enum singleton factory whose get builds a new HospitalManager per call; create just returns that
 * one constant.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum HospitalManager_Factory implements Factory<HospitalManager> {
  INSTANCE;

  @Override
  public HospitalManager get() {  
    return new HospitalManager();  
  }

  public static Factory<HospitalManager> create() {
    return INSTANCE;
  }
}
