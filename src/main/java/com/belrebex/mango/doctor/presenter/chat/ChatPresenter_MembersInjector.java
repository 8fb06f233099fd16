/*
 * Fills a ChatPresenter's injected fields in two steps: the BasePresenter members through the
 * supertype injector first, then chatManager from its provider. Both collaborators are fixed at
 * construction. Each injectMembers call asks the provider again, so the provider's scope decides
 * whether presenters share one manager.
 */
package com.belrebex.mango.doctor.presenter.chat;

import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<ChatManager> chatManagerProvider;

  public ChatPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<ChatManager> chatManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; with them off, a null provider
    // is stored and fails at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.chatManager = chatManagerProvider.get();
  }

  public static MembersInjector<ChatPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<ChatManager> chatManagerProvider) {
    return new ChatPresenter_MembersInjector(supertypeInjector, chatManagerProvider);
  }
}
