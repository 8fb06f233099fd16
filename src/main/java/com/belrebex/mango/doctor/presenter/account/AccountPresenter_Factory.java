/*
 * Builds AccountPresenter for Dagger: the no-argument constructor creates the object, then the
 * stored members injector fills its fields. Each get or newInstance call makes a new instance.
 */
package com.belrebex.mango.doctor.presenter.account;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> membersInjector;

  public AccountPresenter_Factory(MembersInjector<AccountPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccountPresenter get() {
    return newInstance();
  }

  public AccountPresenter newInstance() {
    AccountPresenter instance = new AccountPresenter();
    // Until this runs, accountManager is null, and every presenter method dereferences it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> membersInjector) {
    return new AccountPresenter_Factory(membersInjector);
  }
}
