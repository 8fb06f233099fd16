/*
 * Supplies AttestationActivity's injected field. injectMembers rejects a null instance with
 * NullPointerException, runs the base activity's injector, then sets doctorManager from its
 * provider. create is a static factory for the same pair of dependencies.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttestationActivity_MembersInjector implements MembersInjector<AttestationActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorManager> doctorManagerProvider;

  public AttestationActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorManager> doctorManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  @Override
  public void injectMembers(AttestationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.doctorManager = doctorManagerProvider.get();
  }

  public static MembersInjector<AttestationActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorManager> doctorManagerProvider) {
    return new AttestationActivity_MembersInjector(baseInjector, doctorManagerProvider);
  }
}
