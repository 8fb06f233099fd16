/*
 * Builds ChatMessageHandler instances. Each get() call creates a new handler with the no-argument
 * constructor, then passes it to the stored members injector, which fills its chatPresenter field.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatMessageHandler_Factory
    implements Factory<ChatMessageHandler> {
  private final MembersInjector<ChatMessageHandler> membersInjector;

  @Override
  public ChatMessageHandler get() {
    return createInstance();
  }

  public ChatMessageHandler_Factory(MembersInjector<ChatMessageHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ChatMessageHandler createInstance() {
    ChatMessageHandler instance = new ChatMessageHandler();
    // Injection must follow construction; without it, handle would call loadChats on a null
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatMessageHandler> create(
      MembersInjector<ChatMessageHandler> membersInjector) {
    return new ChatMessageHandler_Factory(membersInjector);
  }
}
