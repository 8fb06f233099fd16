/*
 * Fills the homeManager field of an already built ChatManager with a HomeManager from the supplied
 * provider; create wraps a provider once, then injectMembers runs per instance.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatManager_MembersInjector implements MembersInjector<ChatManager> {
  private final Provider<HomeManager> homeManagerProvider;

  public ChatManager_MembersInjector(Provider<HomeManager> homeManagerProvider) {
    assert homeManagerProvider != null;
    this.homeManagerProvider = homeManagerProvider;
  }

  @Override
  public void injectMembers(ChatManager instance) {
    // A null target is rejected here instead of failing on the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeManager = homeManagerProvider.get();
  }

  public static MembersInjector<ChatManager> create(Provider<HomeManager> homeManagerProvider) {
    return new ChatManager_MembersInjector(homeManagerProvider);
  }
}
