/*
 * Fills the injected fields of an AccountPresenter: first those declared in BasePresenter, through
 * the base injector, then accountManager from its provider.
 */
package com.belrebex.mango.doctor.presenter.account;

import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final MembersInjector<BasePresenter> baseInjector;
  private final Provider<AccountManager> accountManagerProvider;

  public AccountPresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector,
      Provider<AccountManager> accountManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces only when injectMembers uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void injectMembers(AccountPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, following the class hierarchy, before the subclass's own
    // field.
    baseInjector.injectMembers(instance);
    // The provider is queried on every injection, so whether two presenters share one
    // AccountManager depends on how the provider is bound.
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<AccountPresenter> create(MembersInjector<BasePresenter> baseInjector,
      Provider<AccountManager> accountManagerProvider) {
    return new AccountPresenter_MembersInjector(baseInjector, accountManagerProvider);
  }
}
