/*
 * Injects a HospitalPresenter's fields in two stages: the BasePresenter injector handles inherited
 * members, then hospitalManager is assigned from its provider. The constructor checks its
 * arguments only with assert, which has effect only when assertions are enabled.
 */
package com.belrebex.mango.doctor.presenter.hospital;

import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalPresenter_MembersInjector implements MembersInjector<HospitalPresenter> {
  private final MembersInjector<BasePresenter> baseMembersInjector;
  private final Provider<HospitalManager> hospitalManagerProvider;

  public HospitalPresenter_MembersInjector(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<HospitalManager> hospitalManagerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert hospitalManagerProvider != null;
    this.hospitalManagerProvider = hospitalManagerProvider;
  }

  @Override
  public void injectMembers(HospitalPresenter instance) {
    // A null target fails fast with a NullPointerException before either stage touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, then the subclass field.
    baseMembersInjector.injectMembers(instance);
    instance.hospitalManager = hospitalManagerProvider.get();
  }

  public static MembersInjector<HospitalPresenter> create(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<HospitalManager> hospitalManagerProvider) {
    return new HospitalPresenter_MembersInjector(baseMembersInjector, hospitalManagerProvider);
  }
}
