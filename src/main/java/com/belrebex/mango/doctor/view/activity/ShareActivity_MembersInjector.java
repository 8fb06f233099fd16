/*
 * Dagger members injector for ShareActivity. injectMembers first lets the BaseActivity injector
 * fill the inherited fields, then sets toolManager from its provider. create and the constructor
 * take both collaborators. The asserts check them for null only when Java assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.ToolManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<ToolManager> toolManagerProvider;

  @Override
  public void injectMembers(ShareActivity instance) {
    injectFields(instance);
  }

  public ShareActivity_MembersInjector(MembersInjector<BaseActivity> parentInjector,
      Provider<ToolManager> toolManagerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert toolManagerProvider != null;
    this.toolManagerProvider = toolManagerProvider;
  }

  public void injectFields(ShareActivity instance) {
    // A null instance is rejected with an explicit message before the parent injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so BaseActivity's fields are set before the subclass field.
    parentInjector.injectMembers(instance);
    instance.toolManager = toolManagerProvider.get();
  }

  public static MembersInjector<ShareActivity> create(
      MembersInjector<BaseActivity> parentInjector,
      Provider<ToolManager> toolManagerProvider) {
    return new ShareActivity_MembersInjector(parentInjector, toolManagerProvider);
  }
}
