/*
 * Dagger members injector for ChatFacesFragment: injectMembers runs the BaseFragment injector on
 * the instance, then sets its chatManager from the provider given at construction.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFacesFragment_MembersInjector implements MembersInjector<ChatFacesFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<ChatManager> chatManagerProvider;

  public ChatFacesFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<ChatManager> chatManagerProvider) {
    // Checked only with Java assertions enabled; the static create factory passes its arguments
    // straight through to this constructor.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public void injectMembers(ChatFacesFragment instance) {
    // Rejects a null target before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.chatManager = chatManagerProvider.get();
  }

  public static MembersInjector<ChatFacesFragment> create(MembersInjector<BaseFragment> baseInjector,
      Provider<ChatManager> chatManagerProvider) {  
      return new ChatFacesFragment_MembersInjector(baseInjector, chatManagerProvider);
  }
}
