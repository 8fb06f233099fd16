/*
 * Dagger members injector for DrugSearchActivity. injectMembers rejects a null instance, runs the
 * BaseSwipeActivity injector first for inherited members, then sets drugManager from its provider.
 * The static create factory only wraps the constructor. The constructor's asserts check both
 * dependencies for null only when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.base.BaseSwipeActivity;
import com.belrebex.mango.doctor.model.manager.DrugManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrugSearchActivity_MembersInjector implements MembersInjector<DrugSearchActivity> {
  private final MembersInjector<BaseSwipeActivity> baseInjector;
  private final Provider<DrugManager> drugManagerProvider;

  public DrugSearchActivity_MembersInjector(MembersInjector<BaseSwipeActivity> baseInjector, Provider<DrugManager> drugManagerProvider) {  assert baseInjector != null;
    this.baseInjector = baseInjector;  assert drugManagerProvider != null;
    this.drugManagerProvider = drugManagerProvider;
  }

  @Override
  public void injectMembers(DrugSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Calls get once per injection; whether that yields a shared DrugManager depends on the
    // provider's scope.
    instance.drugManager = drugManagerProvider.get();
  }

  public static MembersInjector<DrugSearchActivity> create(MembersInjector<BaseSwipeActivity> baseInjector, Provider<DrugManager> drugManagerProvider) {  return
      new DrugSearchActivity_MembersInjector(baseInjector, drugManagerProvider);
  }
}
