/*
 * Builds PatientMsgHandler instances. Each get() makes a new handler with the no-argument
 * constructor, then runs the stored members injector on it to set patientPresenter.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PatientMsgHandler_Factory
    implements Factory<PatientMsgHandler> {
  private final MembersInjector<PatientMsgHandler> membersInjector;

  @Override
  public PatientMsgHandler get() {
    return createInstance();
  }

  public PatientMsgHandler_Factory(MembersInjector<PatientMsgHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PatientMsgHandler createInstance() {
    PatientMsgHandler instance = new PatientMsgHandler();
    // Skipping this step leaves patientPresenter null, and handle would throw.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PatientMsgHandler> create(
      MembersInjector<PatientMsgHandler> membersInjector) {
    return new PatientMsgHandler_Factory(membersInjector);
  }
}
