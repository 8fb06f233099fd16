/*
 * Fills the chatPresenter field of a ChatMessageHandler from a Provider. The factory calls
 * injectMembers on each instance it creates, and each injection asks the provider again instead of
 * caching a presenter.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMessageHandler_MembersInjector
    implements MembersInjector<ChatMessageHandler> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  @Override
  public void injectMembers(ChatMessageHandler instance) {
    injectFields(instance);
  }

  public ChatMessageHandler_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public void injectFields(ChatMessageHandler instance) {
    // A null handler is rejected with an exception before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated calls return the same presenter depends on how the provider is scoped,
    // which this class does not control.
    instance.chatPresenter = chatPresenterProvider.get();
  }

  public static MembersInjector<ChatMessageHandler> create(
      Provider<ChatPresenter> chatPresenterProvider) {
    return new ChatMessageHandler_MembersInjector(chatPresenterProvider);
  }
}
