package com.belrebex.mango.doctor.biz.api.loader;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Each get builds a new PatientGroupLoader and fills its injected presenter before returning it.
 */
public final class PatientGroupLoader_Factory implements Factory<PatientGroupLoader> {
  private final MembersInjector<PatientGroupLoader> membersInjector;

  public PatientGroupLoader_Factory(MembersInjector<PatientGroupLoader> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PatientGroupLoader get() {
    PatientGroupLoader instance = new PatientGroupLoader();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PatientGroupLoader> create(MembersInjector<PatientGroupLoader> membersInjector) {
    return new PatientGroupLoader_Factory(membersInjector);
  }
}
