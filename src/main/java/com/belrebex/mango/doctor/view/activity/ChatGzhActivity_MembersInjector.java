/*
 * Fills ChatGzhActivity's injected fields. injectMembers first runs the BaseActivity injector,
 * then sets gzhPresenter and messageManager from their providers. create only wraps the
 * constructor.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGzhActivity_MembersInjector implements MembersInjector<ChatGzhActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<GzhPresenter> gzhPresenterProvider;
  private final Provider<MessageManager> messageManagerProvider;

  public ChatGzhActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<GzhPresenter> gzhPresenterProvider,
      Provider<MessageManager> messageManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert gzhPresenterProvider != null;
    this.gzhPresenterProvider = gzhPresenterProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public void injectMembers(ChatGzhActivity instance) {
    // A null instance fails at once with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's two fields.
    baseInjector.injectMembers(instance);
    instance.gzhPresenter = gzhPresenterProvider.get();
    instance.messageManager = messageManagerProvider.get();
  }

  public static MembersInjector<ChatGzhActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<GzhPresenter> gzhPresenterProvider,
      Provider<MessageManager> messageManagerProvider) {  
      return new ChatGzhActivity_MembersInjector(baseInjector, gzhPresenterProvider, messageManagerProvider);
  }
}
