/*
 * Builds DoctorReviewMsgHandler instances on each get(). A new handler is made with the
 * no-argument constructor, and then the stored members injector sets its doctorManager field.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DoctorReviewMsgHandler_Factory
    implements Factory<DoctorReviewMsgHandler> {
  private final MembersInjector<DoctorReviewMsgHandler> membersInjector;

  @Override
  public DoctorReviewMsgHandler get() {
    return createInstance();
  }

  public DoctorReviewMsgHandler_Factory(MembersInjector<DoctorReviewMsgHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public DoctorReviewMsgHandler createInstance() {
    DoctorReviewMsgHandler instance = new DoctorReviewMsgHandler();
    // Without this step, doctorManager stays null and the task started by handle fails at
    // refreshDoctor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DoctorReviewMsgHandler> create(
      MembersInjector<DoctorReviewMsgHandler> membersInjector) {
    return new DoctorReviewMsgHandler_Factory(membersInjector);
  }
}
