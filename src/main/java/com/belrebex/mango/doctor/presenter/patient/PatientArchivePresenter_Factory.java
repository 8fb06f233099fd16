/*
 * Builds a PatientArchivePresenter for Dagger. Each get() creates a fresh presenter with the
 * no-argument constructor, then passes it to the members injector to fill its injected fields.
 */
package com.belrebex.mango.doctor.presenter.patient;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PatientArchivePresenter_Factory implements Factory<PatientArchivePresenter> {
  private final MembersInjector<PatientArchivePresenter> membersInjector;

  @Override
  public PatientArchivePresenter get() {
    return createPresenter();
  }

  public PatientArchivePresenter_Factory(
      MembersInjector<PatientArchivePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Injection runs after construction, so the injected managers are still null while the
   * constructor runs.
   */
  public PatientArchivePresenter createPresenter() {
    PatientArchivePresenter instance = new PatientArchivePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PatientArchivePresenter> create(
      MembersInjector<PatientArchivePresenter> membersInjector) {
    return new PatientArchivePresenter_Factory(membersInjector);
  }
}
