/*
 * Creates HospitalPresenter objects: get calls the no-argument constructor and then runs the
 * stored members injector, so hospitalManager is set before the presenter is handed out.
 */
package com.belrebex.mango.doctor.presenter.hospital;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HospitalPresenter_Factory implements Factory<HospitalPresenter> {
  private final MembersInjector<HospitalPresenter> membersInjector;

  public HospitalPresenter_Factory(MembersInjector<HospitalPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HospitalPresenter get() {
    HospitalPresenter instance = new HospitalPresenter();
    // getDepartments reads hospitalManager, so skipping this call would leave that method with a
    // null field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HospitalPresenter> create(
      MembersInjector<HospitalPresenter> membersInjector) {
    return new HospitalPresenter_Factory(membersInjector);
  }
}
