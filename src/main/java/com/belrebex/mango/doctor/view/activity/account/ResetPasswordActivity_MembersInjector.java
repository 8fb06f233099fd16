/*
 * Fills the activity's injected login presenter after running the base-class injector. create is a
 * static factory for the same constructor.
 */
package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<LoginPresenter> loginPresenterProvider;

  public ResetPasswordActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<LoginPresenter> loginPresenterProvider) {  
    // These null checks apply only when Java assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {  
    // A null instance throws before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each call takes a fresh value from the provider. Whether that value is new or shared depends
    // on the provider, not on this class.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<ResetPasswordActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<LoginPresenter> loginPresenterProvider) {  
      return new ResetPasswordActivity_MembersInjector(baseInjector, loginPresenterProvider);
  }
}
