/*
 * Dagger factory for PatientGroupMapManager; its single enum constant is shared, and each get call
 * builds a new manager.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum PatientGroupMapManager_Factory implements Factory<PatientGroupMapManager> {
  INSTANCE;

  @Override
  public PatientGroupMapManager get() {  
    return newPatientGroupMapManager();
  }

  public PatientGroupMapManager newPatientGroupMapManager() {  
    return new PatientGroupMapManager();
  }

  public static Factory<PatientGroupMapManager> create() {
    return INSTANCE;
  }
}
