/*
 * Builds DoctorPresenter instances for Dagger: each get call constructs a new presenter and has
 * the members injector fill its fields before returning it, so callers never see an uninjected
 * presenter.
 */
package com.belrebex.mango.doctor.presenter.me;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DoctorPresenter_Factory implements Factory<DoctorPresenter> {
  private final MembersInjector<DoctorPresenter> membersInjector;

  public DoctorPresenter_Factory(MembersInjector<DoctorPresenter> membersInjector) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null injector is stored
    // and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DoctorPresenter get() {
    DoctorPresenter presenter = new DoctorPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DoctorPresenter> create(MembersInjector<DoctorPresenter> membersInjector) {
    return new DoctorPresenter_Factory(membersInjector);
  }
}
