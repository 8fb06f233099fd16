/*
 * Dagger factory for PatientReminderManager kept as a single enum instance; each get builds a new
 * manager, which needs no member injection.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum PatientReminderManager_Factory implements Factory {
  INSTANCE;
  @Override
  public Object get() {
    return createInstance();
  }
  public PatientReminderManager createInstance() {
    return new PatientReminderManager();
  }
  public static Factory<PatientReminderManager> create() {
    return INSTANCE;
  }
}
