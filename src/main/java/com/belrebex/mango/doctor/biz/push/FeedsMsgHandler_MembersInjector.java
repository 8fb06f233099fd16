/*
 * Sets FeedsMsgHandler.homePresenter from a Provider. The factory calls injectMembers right after
 * the constructor has already set the same field, so this assignment is the final one.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedsMsgHandler_MembersInjector
    implements MembersInjector<FeedsMsgHandler> {
  private final Provider<HomePresenter> homePresenterProvider;

  @Override
  public void injectMembers(FeedsMsgHandler instance) {
    injectFields(instance);
  }

  public FeedsMsgHandler_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public void injectFields(FeedsMsgHandler instance) {
    // A null handler is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, not once per injector.
    instance.homePresenter = homePresenterProvider.get();
  }

  public static MembersInjector<FeedsMsgHandler> create(Provider<HomePresenter> homePresenterProvider) {
    return new FeedsMsgHandler_MembersInjector(homePresenterProvider);
  }
}
