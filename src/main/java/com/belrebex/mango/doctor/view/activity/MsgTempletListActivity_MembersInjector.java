/*
 * Fills MsgTempletListActivity's injected field. injectMembers applies the BaseActivity injector
 * first so inherited members are set, then stores a MsgTemplateManager from the provider in
 * msgTemplateManager. The constructor asserts that both dependencies are non-null, and create is a
 * static factory around it.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgTempletListActivity_MembersInjector implements MembersInjector<MsgTempletListActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<MsgTemplateManager> msgTemplateManagerProvider;

  public MsgTempletListActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<MsgTemplateManager> msgTemplateManagerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert msgTemplateManagerProvider != null;
    this.msgTemplateManagerProvider = msgTemplateManagerProvider;
  }

  @Override
  public void injectMembers(MsgTempletListActivity instance) {  
    // A null activity throws NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the base injector first means BaseActivity's members are ready before the subclass
    // field is set.
    baseMembersInjector.injectMembers(instance);
    instance.msgTemplateManager = msgTemplateManagerProvider.get();
  }

  public static MembersInjector<MsgTempletListActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<MsgTemplateManager> msgTemplateManagerProvider) {  
      return new MsgTempletListActivity_MembersInjector(baseMembersInjector, msgTemplateManagerProvider);
  }
}
