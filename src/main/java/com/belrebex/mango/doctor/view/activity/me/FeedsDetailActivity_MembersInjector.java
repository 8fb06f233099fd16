/*
 * Fills FeedsDetailActivity's homePresenter field: injectMembers rejects a null target, runs the
 * BaseActivity injector first, then assigns the value from the HomePresenter provider. The static
 * create method wraps the constructor with the same two arguments.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedsDetailActivity_MembersInjector implements MembersInjector<FeedsDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<HomePresenter> homePresenterProvider;

  public FeedsDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<HomePresenter> homePresenterProvider) {  
    // The asserts fire only when assertions are enabled in the JVM; otherwise null arguments are
    // stored as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(FeedsDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.homePresenter = homePresenterProvider.get();
  }

  public static MembersInjector<FeedsDetailActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<HomePresenter> homePresenterProvider) {  
    return new FeedsDetailActivity_MembersInjector(baseInjector, homePresenterProvider);
  }
}
