/*
 * Sets ServicePackageMsgHandler.serverPackagePresenter from a Provider. The factory calls
 * injectMembers on each handler it makes, and each call asks the provider for a presenter again
 * instead of reusing one.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicePackageMsgHandler_MembersInjector
    implements MembersInjector<ServicePackageMsgHandler> {
  private final Provider<ServerPackagePresenter> serverPackagePresenterProvider;

  @Override
  public void injectMembers(ServicePackageMsgHandler instance) {
    injectFields(instance);
  }

  public ServicePackageMsgHandler_MembersInjector(
      Provider<ServerPackagePresenter> serverPackagePresenterProvider) {
    assert serverPackagePresenterProvider != null;
    this.serverPackagePresenterProvider = serverPackagePresenterProvider;
  }

  public void injectFields(ServicePackageMsgHandler instance) {
    if (instance == null) {
      // A null handler is rejected with NullPointerException before the provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private and set directly from the same package. The provider's value
    // replaces whatever the field held before.
    instance.serverPackagePresenter = serverPackagePresenterProvider.get();
  }

  public static MembersInjector<ServicePackageMsgHandler> create(
      Provider<ServerPackagePresenter> serverPackagePresenterProvider) {
    return new ServicePackageMsgHandler_MembersInjector(serverPackagePresenterProvider);
  }
}
