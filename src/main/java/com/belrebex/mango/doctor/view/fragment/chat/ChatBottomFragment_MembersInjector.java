/*
 * Fills the dependency fields of a ChatBottomFragment for Dagger. injectMembers first hands the
 * instance to the BaseFragment injector, so the base fields are set before this class's own ones.
 * It then assigns chatManager and chatRecordManager from their providers. The providers are held
 * for the injector's lifetime and are asked once per injectMembers call.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatRecordManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatBottomFragment_MembersInjector implements MembersInjector<ChatBottomFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<ChatRecordManager> chatRecordManagerProvider;

  public ChatBottomFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<ChatManager> chatManagerProvider,
      Provider<ChatRecordManager> chatRecordManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as is and shows up on the first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert chatRecordManagerProvider != null;
    this.chatRecordManagerProvider = chatRecordManagerProvider;
  }

  @Override
  public void injectMembers(ChatBottomFragment instance) {
    // A null target is rejected before any injector or provider is touched, so nothing is
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.chatManager = chatManagerProvider.get();
    instance.chatRecordManager = chatRecordManagerProvider.get();
  }

  public static MembersInjector<ChatBottomFragment> create(MembersInjector<BaseFragment> baseInjector,
      Provider<ChatManager> chatManagerProvider,
      Provider<ChatRecordManager> chatRecordManagerProvider) {  
      return new ChatBottomFragment_MembersInjector(baseInjector, chatManagerProvider, chatRecordManagerProvider);
  }
}
