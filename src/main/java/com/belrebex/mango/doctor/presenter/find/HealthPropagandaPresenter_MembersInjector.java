/*
 * Sets a HealthPropagandaPresenter's injected fields in two steps: the BasePresenter members
 * through the supertype injector, then healthManager from its provider. Both collaborators are
 * fixed at construction, and the static create method is only a shorthand for the constructor.
 */
package com.belrebex.mango.doctor.presenter.find;

import com.belrebex.mango.doctor.model.manager.HealthManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthPropagandaPresenter_MembersInjector
    implements MembersInjector<HealthPropagandaPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<HealthManager> healthManagerProvider;

  public HealthPropagandaPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<HealthManager> healthManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert healthManagerProvider != null;
    this.healthManagerProvider = healthManagerProvider;
  }

  @Override
  public void injectMembers(HealthPropagandaPresenter instance) {
    // A null instance is rejected before any provider is asked, so no partial injection takes
    // place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether that yields one shared manager depends on the
    // provider's scope.
    instance.healthManager = healthManagerProvider.get();
  }

  public static MembersInjector<HealthPropagandaPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<HealthManager> healthManagerProvider) {
    return new HealthPropagandaPresenter_MembersInjector(
        supertypeInjector, healthManagerProvider);
  }
}
