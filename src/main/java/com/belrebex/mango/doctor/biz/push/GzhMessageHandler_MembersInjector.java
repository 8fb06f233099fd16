/*
 * Fills the injected fields of a GzhMessageHandler. The fields declared on BaseMsgHandler come
 * first, through the base injector, then gzhPresenter from its provider. The factory calls this
 * right after the constructor.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GzhMessageHandler_MembersInjector implements MembersInjector<GzhMessageHandler> {
  private final MembersInjector<BaseMsgHandler> baseMembersInjector;
  private final Provider<GzhPresenter> gzhPresenterProvider;

  public GzhMessageHandler_MembersInjector(
      MembersInjector<BaseMsgHandler> baseMembersInjector,
      Provider<GzhPresenter> gzhPresenterProvider) {  
    // Assert statements only run when assertions are enabled, so these checks may be skipped at
    // runtime.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert gzhPresenterProvider != null;
    this.gzhPresenterProvider = gzhPresenterProvider;
  }

  @Override
  public void injectMembers(GzhMessageHandler instance) {  
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields go first, so base state is in place before the subclass field is set.
    baseMembersInjector.injectMembers(instance);
    instance.gzhPresenter = gzhPresenterProvider.get();
  }

  public static MembersInjector<GzhMessageHandler> create(
      MembersInjector<BaseMsgHandler> baseMembersInjector, 
      Provider<GzhPresenter> gzhPresenterProvider) {  
    return new GzhMessageHandler_MembersInjector(baseMembersInjector, gzhPresenterProvider);
  }
}
