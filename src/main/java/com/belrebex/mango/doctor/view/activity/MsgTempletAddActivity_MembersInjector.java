/*
 * Fills MsgTempletAddActivity's injected field. injectMembers first applies the BaseActivity
 * injector so inherited members are set, then takes a MsgTemplateManager from the provider and
 * stores it in msgTempletManager. The constructor asserts that both dependencies are non-null, and
 * create is a static factory around it.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgTempletAddActivity_MembersInjector implements MembersInjector<MsgTempletAddActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<MsgTemplateManager> msgTempletManagerProvider;

  public MsgTempletAddActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<MsgTemplateManager> msgTempletManagerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert msgTempletManagerProvider != null;
    this.msgTempletManagerProvider = msgTempletManagerProvider;
  }

  @Override
  public void injectMembers(MsgTempletAddActivity instance) {  
    // A null activity fails at once with NullPointerException, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The provider is called on every injection; whether it hands back a shared instance depends
    // on its binding.
    instance.msgTempletManager = msgTempletManagerProvider.get();
  }

  public static MembersInjector<MsgTempletAddActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<MsgTemplateManager> msgTempletManagerProvider) {  
      return new MsgTempletAddActivity_MembersInjector(baseMembersInjector, msgTempletManagerProvider);
  }
}
