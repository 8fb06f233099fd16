/*
 * Dagger MembersInjector for MeFragment. injectMembers rejects a null target, runs the
 * BaseFragment injector, then sets accountManager and homePresenter from their providers in that
 * order. create is a static factory equal to the constructor.
 */
package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<HomePresenter> homePresenterProvider;

  public MeFragment_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<HomePresenter> homePresenterProvider) {  
    // These asserts check for null only when assertions are enabled at runtime. Otherwise a null
    // provider fails later, on its get() call.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(MeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection runs before MeFragment's own two fields are assigned.
    baseMembersInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.homePresenter = homePresenterProvider.get();
  }

  public static MembersInjector<MeFragment> create(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<HomePresenter> homePresenterProvider) {  
      return new MeFragment_MembersInjector(baseMembersInjector, accountManagerProvider, homePresenterProvider);
  }

}
