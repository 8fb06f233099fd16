/*
 * Fills MessageManager's injected homeManager field from a HomeManager provider and rejects a null
 * instance with a NullPointerException.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageManager_MembersInjector implements MembersInjector<MessageManager> {
  private final Provider<HomeManager> homeManagerProvider;

  public MessageManager_MembersInjector(Provider<HomeManager> homeManagerProvider) {  
    assert homeManagerProvider != null;
    this.homeManagerProvider = homeManagerProvider;
  }

  @Override
  public void injectMembers(MessageManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for every injected instance; whether each call yields a shared
    // HomeManager depends on the provider's scope.
    instance.homeManager = homeManagerProvider.get();
  }

  public static MembersInjector<MessageManager> create(Provider<HomeManager> homeManagerProvider) {  
    return new MessageManager_MembersInjector(homeManagerProvider);
  }
}
