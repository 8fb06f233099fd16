/*
 * Dagger factory for PatientGroupSendManager; its single enum constant is shared, and each get
 * call builds a new manager.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum PatientGroupSendManager_Factory implements Factory<PatientGroupSendManager> {
  INSTANCE;

  @Override
  public PatientGroupSendManager get() {  
    return newPatientGroupSendManager();
  }

  public PatientGroupSendManager newPatientGroupSendManager() {  
    return new PatientGroupSendManager();
  }

  public static Factory<PatientGroupSendManager> create() {
    return INSTANCE;
  }
}
