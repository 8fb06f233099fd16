/*
 * Dagger members injector for HealthPropagandaActivity. injectMembers throws on a null instance,
 * runs the BaseActivity injector first so inherited members are set, and then assigns
 * healthManager from its provider. create only wraps the constructor, whose asserts check the
 * dependencies for null only when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.HealthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthPropagandaActivity_MembersInjector implements MembersInjector<HealthPropagandaActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<HealthManager> healthManagerProvider;

  public HealthPropagandaActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<HealthManager> healthManagerProvider) {  assert baseInjector != null;
    this.baseInjector = baseInjector;  assert healthManagerProvider != null;
    this.healthManagerProvider = healthManagerProvider;
  }

  @Override
  public void injectMembers(HealthPropagandaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Calls get once per injection; whether every screen shares one HealthManager depends on the
    // provider's scope.
    instance.healthManager = healthManagerProvider.get();
  }

  public static MembersInjector<HealthPropagandaActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<HealthManager> healthManagerProvider) {  return
      new HealthPropagandaActivity_MembersInjector(baseInjector, healthManagerProvider);
  }
}
