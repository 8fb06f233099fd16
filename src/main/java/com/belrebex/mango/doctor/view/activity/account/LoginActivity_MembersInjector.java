/*
 * Dagger members injector that fills LoginActivity's injected fields. The BaseActivity injector
 * runs first, then accountManager and loginPresenter are each taken from their own provider. The
 * three collaborators are fixed at construction, either directly or through the static create
 * factory.
 */
package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<AccountManager> accountManagerProvider, Provider<LoginPresenter> loginPresenterProvider) {  
    // These asserts only run when assertions are enabled, so a null provider can otherwise get
    // through and fail later inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the subclass fields, and each get() call leaves it to the
    // provider whether a new or a shared instance comes back.
    baseInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<AccountManager> accountManagerProvider, Provider<LoginPresenter> loginPresenterProvider) {  
    return new LoginActivity_MembersInjector(baseInjector, accountManagerProvider, loginPresenterProvider);
  }
}
