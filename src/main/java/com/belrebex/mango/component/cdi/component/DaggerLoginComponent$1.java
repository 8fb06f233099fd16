/*
 * Supplies the AccountManager to the login component by asking the AppComponent, taken from the
 * builder, on every get. A null result throws NullPointerException instead of being injected.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.doctor.model.manager.AccountManager;

import dagger.internal.Factory;

class DaggerLoginComponent$1 implements Factory<AccountManager> {
  private final AppComponent appComponent;

  DaggerLoginComponent$1(
      DaggerLoginComponent component,
      DaggerLoginComponent.Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public AccountManager get() {
    AccountManager provided = appComponent.getAccountManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
