/*
 * Dagger factory that builds a new ChatPresenter on each get() call. It runs the empty
 * constructor, then has the members injector fill the fields, so no caller receives a presenter
 * whose chat manager is still unset.
 */
package com.belrebex.mango.doctor.presenter.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> membersInjector;

  public ChatPresenter_Factory(MembersInjector<ChatPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatPresenter get() {
    ChatPresenter instance = new ChatPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatPresenter> create(MembersInjector<ChatPresenter> membersInjector) {
    return new ChatPresenter_Factory(membersInjector);
  }
}
