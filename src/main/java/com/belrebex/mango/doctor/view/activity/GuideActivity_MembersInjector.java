/*
 * Injects a GuideActivity by filling BaseActivity's members through baseInjector, then setting
 * loginPresenter from its provider. The static create method builds the injector, and the
 * constructor asserts that both dependencies are non-null, which only takes effect when assertions
 * are enabled. A null activity is rejected with a NullPointerException before anything is
 * injected.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  @SuppressWarnings("NullableProblems")
  private final MembersInjector<BaseActivity> baseInjector;

  @SuppressWarnings("NullableProblems")
  private final Provider<LoginPresenter> loginPresenterProvider;

  public GuideActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<LoginPresenter> loginPresenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first, so the subclass field is set last.
    baseInjector.injectMembers(instance);
    // Each injection calls get on the provider again, so whether the activity receives a new or a
    // shared presenter depends on that provider.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<GuideActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new GuideActivity_MembersInjector(baseInjector, loginPresenterProvider);
  }
}
