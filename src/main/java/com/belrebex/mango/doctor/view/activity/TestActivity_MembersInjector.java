/*
 * Fills TestActivity's messageManager field. injectMembers first lets the BaseActivity injector
 * set inherited members, then takes a MessageManager from the provider. The constructor asserts
 * that both dependencies are non-null, and create is a static factory that wraps it.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<MessageManager> messageManagerProvider;

  public TestActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<MessageManager> messageManagerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public void injectMembers(TestActivity instance) {  
    // Injecting into null fails at once with NullPointerException, before the base injector is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The provider is called on every injection, so each activity instance gets whatever the
    // MessageManager binding supplies.
    instance.messageManager = messageManagerProvider.get();
  }

  public static MembersInjector<TestActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<MessageManager> messageManagerProvider) {  
      return new TestActivity_MembersInjector(baseMembersInjector, messageManagerProvider);
  }
}
