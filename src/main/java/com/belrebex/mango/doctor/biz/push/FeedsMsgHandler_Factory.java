/*
 * Creates FeedsMsgHandler instances from two sources: a HomePresenter provider whose value goes to
 * the constructor, and a members injector run afterwards. Each get() builds a new handler, and a
 * presenter is requested from a provider twice per instance.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedsMsgHandler_Factory implements Factory<FeedsMsgHandler> {
  private final MembersInjector<FeedsMsgHandler> membersInjector;

  private final Provider<HomePresenter> homePresenterProvider;

  @Override
  public FeedsMsgHandler get() {
    return createInstance();
  }

  public FeedsMsgHandler_Factory(
      MembersInjector<FeedsMsgHandler> membersInjector,
      Provider<HomePresenter> homePresenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public FeedsMsgHandler createInstance() {
    // The order decides the result: injectMembers overwrites the constructor's value, so handle
    // uses the presenter from the injector's provider.
    FeedsMsgHandler instance = new FeedsMsgHandler(homePresenterProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedsMsgHandler> create(
      MembersInjector<FeedsMsgHandler> membersInjector,
      Provider<HomePresenter> homePresenterProvider) {
    return new FeedsMsgHandler_Factory(membersInjector, homePresenterProvider);
  }
}
