/*
 * Fills the presenter field of a SignActivity: the base-activity injector runs first on the same
 * instance, and then the presenter provider supplies the value for its homePresenter field.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<HomePresenter> homePresenterProvider;

  public SignActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<HomePresenter> homePresenterProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(SignActivity instance) {
    // A null instance is rejected before any provider is called, so no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.homePresenter = homePresenterProvider.get();
  }

  public static MembersInjector<SignActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<HomePresenter> homePresenterProvider) {  
    return new SignActivity_MembersInjector(baseInjector, homePresenterProvider);
  }
}
