/*
 * Fills a MyTaskActivity's injected fields. It first fills BaseActivity's members through the base
 * injector, then sets myTaskManager from its provider.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.MyTaskManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTaskActivity_MembersInjector implements MembersInjector<MyTaskActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<MyTaskManager> myTaskManagerProvider;

  public MyTaskActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<MyTaskManager> myTaskManagerProvider) {
    // These asserts only fire when assertions are enabled; otherwise a null argument surfaces only
    // once injectMembers uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert myTaskManagerProvider != null;
    this.myTaskManagerProvider = myTaskManagerProvider;
  }

  @Override
  public void injectMembers(MyTaskActivity instance) {
    // Rejects null with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // A fresh Provider.get call is made on each injection; whether that yields a shared manager
    // depends on the provider.
    instance.myTaskManager = myTaskManagerProvider.get();
  }

  public static MembersInjector<MyTaskActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<MyTaskManager> myTaskManagerProvider) {
    return new MyTaskActivity_MembersInjector(baseInjector, myTaskManagerProvider);
  }
}
