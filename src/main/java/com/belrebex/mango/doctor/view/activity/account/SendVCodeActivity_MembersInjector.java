/*
 * Fills in a SendVCodeActivity's injected members. It first runs the base activity's injector on
 * the instance, then sets accountPresenter from the provider, so each injection receives whatever
 * that provider returns.
 */
package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendVCodeActivity_MembersInjector
    implements MembersInjector<SendVCodeActivity> {
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<AccountPresenter> accountPresenterProvider;

  public SendVCodeActivity_MembersInjector(MembersInjector<BaseActivity> parentInjector,
      Provider<AccountPresenter> accountPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise null injectors are stored and
    // fail later, during injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  @Override
  public void injectMembers(SendVCodeActivity instance) {
    // A null instance fails with an explicit exception before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.accountPresenter = accountPresenterProvider.get();
  }

  public static MembersInjector<SendVCodeActivity> create(
      MembersInjector<BaseActivity> parentInjector,
      Provider<AccountPresenter> accountPresenterProvider) {
    return new SendVCodeActivity_MembersInjector(parentInjector, accountPresenterProvider);
  }
}
