/*
 * Builds PatientManager instances for dagger: each get constructs a new manager and then runs the
 * members injector on it, so the four injected managers are in place before the instance is handed
 * out.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PatientManager_Factory implements Factory {
  private final MembersInjector<PatientManager> membersInjector;
  @Override
  public Object get() {
    return createInstance();
  }
  public PatientManager_Factory(MembersInjector<PatientManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }
  public PatientManager createInstance() {
    PatientManager instance = new PatientManager();
    membersInjector.injectMembers(instance);
    return instance;
  }
  public static Factory<PatientManager> create(MembersInjector<PatientManager> membersInjector) {
    return new PatientManager_Factory(membersInjector);
  }
}
