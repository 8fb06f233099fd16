/*
 * Sets a GzhPresenter's injectable fields: inherited BasePresenter fields through the base
 * injector, then messageManager from its provider. The static create method and the constructor
 * just hold these two collaborators for later injectMembers calls.
 */
package com.belrebex.mango.doctor.presenter.openapi;

import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GzhPresenter_MembersInjector implements MembersInjector<GzhPresenter> {
  private final MembersInjector<BasePresenter> baseMembersInjector;
  private final Provider<MessageManager> messageManagerProvider;

  public GzhPresenter_MembersInjector(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<MessageManager> messageManagerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public void injectMembers(GzhPresenter instance) {
    // Null targets are rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each injection calls get again, so whether presenters share one manager depends on the
    // provider's scope.
    instance.messageManager = messageManagerProvider.get();
  }

  public static MembersInjector<GzhPresenter> create(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<MessageManager> messageManagerProvider) {
    return new GzhPresenter_MembersInjector(baseMembersInjector, messageManagerProvider);
  }
}
