/*
 * Sets up a constructed InvitePresenter: the base injector fills the BasePresenter fields, then
 * inviteManager is taken from its provider. InvitePresenter_Factory calls this right after
 * construction.
 */
package com.belrebex.mango.doctor.presenter.me;

import com.belrebex.mango.doctor.model.manager.InviteManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePresenter_MembersInjector implements MembersInjector<InvitePresenter> {
  private final MembersInjector<BasePresenter> baseInjector;
  private final Provider<InviteManager> inviteManagerProvider;

  public InvitePresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector,
      Provider<InviteManager> inviteManagerProvider) {
    // Checked only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert inviteManagerProvider != null;
    this.inviteManagerProvider = inviteManagerProvider;
  }

  @Override
  public void injectMembers(InvitePresenter instance) {
    // A null instance throws at once instead of failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Without this field, loadInviteCode would reach a null manager when its task runs.
    instance.inviteManager = inviteManagerProvider.get();
  }

  public static MembersInjector<InvitePresenter> create(MembersInjector<BasePresenter> baseInjector,
      Provider<InviteManager> inviteManagerProvider) {
    return new InvitePresenter_MembersInjector(baseInjector, inviteManagerProvider);
  }
}
