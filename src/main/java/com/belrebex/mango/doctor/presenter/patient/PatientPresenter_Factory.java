/*
 * Dagger factory that creates a new PatientPresenter on every get call. It runs the members
 * injector on the instance before returning it, so the manager fields are already set when the
 * caller receives it.
 */
package com.belrebex.mango.doctor.presenter.patient;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PatientPresenter_Factory implements Factory<PatientPresenter> {
  private final MembersInjector<PatientPresenter> membersInjector;

  public PatientPresenter_Factory(MembersInjector<PatientPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PatientPresenter get() {
    return createPresenter();
  }

  public PatientPresenter createPresenter() {
    PatientPresenter instance = new PatientPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PatientPresenter> create(MembersInjector<PatientPresenter> membersInjector) {
    return new PatientPresenter_Factory(membersInjector);
  }
}
