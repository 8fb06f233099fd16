/*
 * Sets a HomePresenter's injected fields: the BasePresenter members first, through the supertype
 * injector, then the account, doctor and home managers, each fetched from its provider on every
 * injectMembers call. The four-provider create wraps the constructor. The three-argument create
 * builds providers that return the fixed AccountManager.INSTANCE and DoctorManager.instance, so
 * presenters injected that way share those two objects.
 */
package com.belrebex.mango.doctor.presenter.home;

import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.HomeManager;
import com.belrebex.mango.doctor.model.manager.SignManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<DoctorManager> doctorManagerProvider;
  private final Provider<HomeManager> homeManagerProvider;

  public HomePresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<HomeManager> homeManagerProvider) {
    // Each assert runs only when assertions are enabled; with them off, a null provider is stored
    // and fails at the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
    assert homeManagerProvider != null;
    this.homeManagerProvider = homeManagerProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Rejects null before touching any field or provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.doctorManager = doctorManagerProvider.get();
    instance.homeManager = homeManagerProvider.get();
  }

  public static MembersInjector<HomePresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<HomeManager> homeManagerProvider) {
    return new HomePresenter_MembersInjector(
        supertypeInjector, accountManagerProvider, doctorManagerProvider, homeManagerProvider);
  }

  /**
   * The form the home and patient components use. The account and doctor managers are the shared
   * singletons, as AppModule provides them; HomePresenter has no SignManager field, so that
   * provider is not used.
   */
  public static MembersInjector<HomePresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<HomeManager> homeManagerProvider,
      Provider<SignManager> signManagerProvider) {
    // Delegates to the four-provider create, so both forms end in the same constructor and null
    // checks; the home manager provider passes through as given.
    return create(supertypeInjector,
        new Provider<AccountManager>() {
          @Override
          public AccountManager get() {
            // Every get() returns the same static field, so each injection receives one shared
            // object.
            return AccountManager.INSTANCE;
          }
        },
        new Provider<DoctorManager>() {
          @Override
          public DoctorManager get() {
            return DoctorManager.instance;
          }
        },
        homeManagerProvider);
  }
}
