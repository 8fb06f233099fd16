/*
 * Dagger members injector for the tools fragment. On each call it first runs the base-fragment
 * injector on the instance, then sets chatManager from its provider. The constructor and create
 * take both dependencies; the asserts reject nulls only when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatToolsFragment_MembersInjector implements MembersInjector<ChatToolsFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<ChatManager> chatManagerProvider;

  @Override public void injectMembers( ChatToolsFragment instance ) {
    injectFields(instance);
  }

  public ChatToolsFragment_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector, Provider<ChatManager> chatManagerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector; 
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
  }

  public void injectFields(ChatToolsFragment instance) {
    if (instance == null) {
      // A null instance fails at once with a descriptive message instead of inside the base
      // injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // get is called on every injection, so whether instances are shared depends on the provider.
    instance.chatManager = chatManagerProvider.get();
  }

  public static MembersInjector<ChatToolsFragment> create( MembersInjector<BaseFragment> baseMembersInjector, Provider<ChatManager> chatManagerProvider) {   
      return new ChatToolsFragment_MembersInjector( baseMembersInjector, chatManagerProvider);
  }
}
