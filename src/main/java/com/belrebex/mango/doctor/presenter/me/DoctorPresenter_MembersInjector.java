/*
 * Fills an already constructed DoctorPresenter: the base injector sets the BasePresenter fields
 * first, then doctorManager and accountManager are taken from their providers.
 * DoctorPresenter_Factory calls injectMembers right after the no-argument constructor, so every
 * presenter it returns has both managers set.
 */
package com.belrebex.mango.doctor.presenter.me;

import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorPresenter_MembersInjector implements MembersInjector<DoctorPresenter> {
  private final MembersInjector<BasePresenter> baseInjector;
  private final Provider<DoctorManager> doctorManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public DoctorPresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    // These asserts run only with assertions enabled; with them off, a null provider is kept here
    // and fails only when injectMembers calls it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(DoctorPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again; whether presenters share one manager depends on how
    // the provider is bound.
    instance.doctorManager = doctorManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<DoctorPresenter> create(MembersInjector<BasePresenter> baseInjector,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new DoctorPresenter_MembersInjector(
        baseInjector, doctorManagerProvider, accountManagerProvider);
  }
}
