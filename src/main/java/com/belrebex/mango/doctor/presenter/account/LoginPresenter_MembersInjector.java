/*
 * Injects a LoginPresenter's fields: the base injector handles what BasePresenter declares, then
 * loginManager, accountManager and doctorManager each come from their own provider. The static
 * create method wires the base injector and three providers into a new injector.
 */
package com.belrebex.mango.doctor.presenter.account;

import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.LoginManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final MembersInjector<BasePresenter> baseInjector;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<DoctorManager> doctorManagerProvider;

  public LoginPresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector,
      Provider<LoginManager> loginManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<DoctorManager> doctorManagerProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is caught only when injectMembers calls it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null target fails at once with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, following the class hierarchy, before the three subclass
    // fields.
    baseInjector.injectMembers(instance);
    // Each provider is queried on every injection, so whether presenters share a manager depends
    // on the provider bindings.
    instance.loginManager = loginManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.doctorManager = doctorManagerProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(MembersInjector<BasePresenter> baseInjector,
      Provider<LoginManager> loginManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<DoctorManager> doctorManagerProvider) {
    return new LoginPresenter_MembersInjector(baseInjector, loginManagerProvider, accountManagerProvider, doctorManagerProvider);
  }
}
