/*
 * Dagger members injector for ChatSubMenuFragment: injectMembers runs the BaseFragment injector,
 * then assigns messageManager from the provider passed to the constructor or to the static create
 * factory.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSubMenuFragment_MembersInjector implements MembersInjector<ChatSubMenuFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<MessageManager> messageManagerProvider;

  public ChatSubMenuFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<MessageManager> messageManagerProvider) {
    // Null checks here take effect only with Java assertions enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public void injectMembers(ChatSubMenuFragment instance) {
    // A null fragment is rejected before the base injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.messageManager = messageManagerProvider.get();
  }

  public static MembersInjector<ChatSubMenuFragment> create(MembersInjector<BaseFragment> baseInjector,
      Provider<MessageManager> messageManagerProvider) {  
      return new ChatSubMenuFragment_MembersInjector(baseInjector, messageManagerProvider);
  }
}
