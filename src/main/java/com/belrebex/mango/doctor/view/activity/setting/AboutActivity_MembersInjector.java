/*
 * Fills the injected fields of an AboutActivity. injectMembers rejects a null activity and runs
 * the BaseActivity injector on the same instance first. It then sets accountPresenter from its
 * provider, so inherited fields are filled before the subclass field. create and the constructor
 * only store the two collaborators.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountPresenter> accountPresenterProvider;

  public AboutActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<AccountPresenter> accountPresenterProvider) {
    // These asserts reject null collaborators only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.accountPresenter = accountPresenterProvider.get();
  }

  public static MembersInjector<AboutActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<AccountPresenter> accountPresenterProvider) {
    return new AboutActivity_MembersInjector(baseInjector, accountPresenterProvider);
  }
}
