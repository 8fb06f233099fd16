/*
 * Builds PatientGroupPresenter instances for Dagger; get creates a new presenter and injects it
 * before returning. Which optional fields end up set depends on the injector passed to create, not
 * on this factory.
 */
package com.belrebex.mango.doctor.presenter.patient;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PatientGroupPresenter_Factory implements Factory<PatientGroupPresenter> {
  private final MembersInjector<PatientGroupPresenter> membersInjector;

  public PatientGroupPresenter_Factory(MembersInjector<PatientGroupPresenter> membersInjector) {
    // Checked only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PatientGroupPresenter get() {
    PatientGroupPresenter presenter = new PatientGroupPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PatientGroupPresenter> create(
      MembersInjector<PatientGroupPresenter> membersInjector) {
    return new PatientGroupPresenter_Factory(membersInjector);
  }
}
