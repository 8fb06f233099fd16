/*
 * Creates LoginPresenter for Dagger by calling the no-argument constructor and then running the
 * members injector over the new object. get and newInstance each return a fresh instance.
 */
package com.belrebex.mango.doctor.presenter.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginPresenter get() {
    return newInstance();
  }

  public LoginPresenter newInstance() {
    LoginPresenter instance = new LoginPresenter();
    // Fills loginManager, accountManager and doctorManager, which the constructor leaves null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector) {
    return new LoginPresenter_Factory(membersInjector);
  }
}
