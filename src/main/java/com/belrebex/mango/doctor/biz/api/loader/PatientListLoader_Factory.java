package com.belrebex.mango.doctor.biz.api.loader;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Each get builds a new PatientListLoader and fills its injected presenter before returning it.
 */
public final class PatientListLoader_Factory implements Factory<PatientListLoader> {
  private final MembersInjector<PatientListLoader> membersInjector;

  public PatientListLoader_Factory(MembersInjector<PatientListLoader> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PatientListLoader get() {
    PatientListLoader instance = new PatientListLoader();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PatientListLoader> create(MembersInjector<PatientListLoader> membersInjector) {
    return new PatientListLoader_Factory(membersInjector);
  }
}
