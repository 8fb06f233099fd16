/*
 * Fills ChatActivity's two injected fields. injectMembers throws on a null instance, runs the
 * BaseActivity injector, and then sets chatManager and patientManager from their Providers, asking
 * each provider again on every call. create only wraps the constructor, and the constructor's null
 * checks are Java asserts that run only when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<PatientManager> patientManagerProvider;

  public ChatActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<ChatManager> chatManagerProvider, Provider<PatientManager> patientManagerProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert patientManagerProvider != null;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited BaseActivity fields are injected before ChatActivity's own two fields, so they
    // are already set when chatManager and patientManager are assigned.
    baseInjector.injectMembers(instance);
    instance.chatManager = chatManagerProvider.get();
    instance.patientManager = patientManagerProvider.get();
  }

  public static MembersInjector<ChatActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ChatManager> chatManagerProvider, Provider<PatientManager> patientManagerProvider) {  
      return new ChatActivity_MembersInjector(baseInjector, chatManagerProvider, patientManagerProvider);
  }
}
