/*
 * Builds ServicePackageMsgHandler instances. Each get() creates a new handler with the no-argument
 * constructor, and then the stored members injector sets its serverPackagePresenter.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ServicePackageMsgHandler_Factory
    implements Factory<ServicePackageMsgHandler> {
  private final MembersInjector<ServicePackageMsgHandler> membersInjector;

  @Override
  public ServicePackageMsgHandler get() {
    return createInstance();
  }

  public ServicePackageMsgHandler_Factory(
      MembersInjector<ServicePackageMsgHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ServicePackageMsgHandler createInstance() {
    ServicePackageMsgHandler instance = new ServicePackageMsgHandler();
    // This must follow construction; without it, both refresh calls in handle would hit a null
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ServicePackageMsgHandler> create(
      MembersInjector<ServicePackageMsgHandler> membersInjector) {
    return new ServicePackageMsgHandler_Factory(membersInjector);
  }
}
