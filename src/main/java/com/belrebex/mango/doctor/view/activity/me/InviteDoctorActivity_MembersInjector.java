/*
 * Fills InviteDoctorActivity's injected fields: after rejecting a null target it runs the
 * BaseActivity injector, then sets accountManager and invitePresenter from their providers, in
 * that order. Each injectMembers call asks each provider once via get(). The static create method
 * only forwards its three arguments to the constructor.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteDoctorActivity_MembersInjector implements MembersInjector<InviteDoctorActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<InvitePresenter> invitePresenterProvider;

  public InviteDoctorActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<InvitePresenter> invitePresenterProvider) {  
    // Null checks here are plain Java asserts, active only with assertions enabled; without them a
    // null provider is kept and fails only when injectMembers calls get() on it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;  
    assert invitePresenterProvider != null;
    this.invitePresenterProvider = invitePresenterProvider;
  }

  @Override
  public void injectMembers(InviteDoctorActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.invitePresenter = invitePresenterProvider.get();
  }

  public static MembersInjector<InviteDoctorActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<InvitePresenter> invitePresenterProvider) {  
    return new InviteDoctorActivity_MembersInjector(baseInjector, accountManagerProvider, invitePresenterProvider);
  }
}
