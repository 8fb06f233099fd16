/*
 * Dagger factory that asks AppModule for the AccountManager on every get call and throws a
 * NullPointerException rather than return null.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.doctor.model.manager.AccountManager;

import dagger.internal.Factory;

public final  class AppModule_AccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;

  public AppModule_AccountManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountManager get() {  
    AccountManager provided = module.provideAccountManager();
    // provideAccountManager returns AccountManager.INSTANCE, so a null field is caught here, at
    // the point of injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountManager> create(AppModule module) {  
    return new AppModule_AccountManagerFactory(module);
  }
}
