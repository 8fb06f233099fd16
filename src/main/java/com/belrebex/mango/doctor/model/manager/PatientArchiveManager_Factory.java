/*
 * Dagger factory for PatientArchiveManager; its single enum constant is shared, and each get call
 * builds a new manager through the package-private constructor.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum PatientArchiveManager_Factory implements Factory<PatientArchiveManager> {
  INSTANCE;

  @Override
  public PatientArchiveManager get() {  
    return newPatientArchiveManager();
  }

  public PatientArchiveManager newPatientArchiveManager() {  
    return new PatientArchiveManager();
  }

  public static Factory<PatientArchiveManager> create() {
    return INSTANCE;
  }
}
