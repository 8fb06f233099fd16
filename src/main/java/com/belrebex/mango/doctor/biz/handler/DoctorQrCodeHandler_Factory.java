/*
 * Dagger factory that creates a DoctorQrCodeHandler with its no-argument constructor and then
 * fills its injected presenter field through the members injector. Each get call returns a new
 * handler.
 */
package com.belrebex.mango.doctor.biz.handler;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DoctorQrCodeHandler_Factory implements Factory<DoctorQrCodeHandler> {

  private final MembersInjector<DoctorQrCodeHandler> membersInjector;

  public DoctorQrCodeHandler_Factory(
      MembersInjector<DoctorQrCodeHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DoctorQrCodeHandler get() {
    // Fields are injected only after construction, so doctorPresenter is still null inside the
    // constructor.
    DoctorQrCodeHandler handler = new DoctorQrCodeHandler();
    membersInjector.injectMembers(handler);
    return handler;
  }

  public static Factory<DoctorQrCodeHandler> create(
      MembersInjector<DoctorQrCodeHandler> membersInjector) {
    return new DoctorQrCodeHandler_Factory(membersInjector);
  }

}
