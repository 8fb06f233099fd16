/*
 * Dagger member injector for SelectProfessionalActivity. After running the BaseActivity injector,
 * it assigns one DoctorManager from its provider to the activity's package-private field. create
 * is the static entry point and simply calls the constructor.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProfessionalActivity_MembersInjector implements MembersInjector<SelectProfessionalActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorManager> doctorManagerProvider;

  /**
   * The asserts catch null arguments only when assertions are enabled.
   */
  public SelectProfessionalActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<DoctorManager> doctorManagerProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  @Override
  public void injectMembers(SelectProfessionalActivity instance) {  
    // Rejects a null target with a NullPointerException before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then this class's single field.
    baseInjector.injectMembers(instance);
    instance.doctorManager = doctorManagerProvider.get();
  }

  public static MembersInjector<SelectProfessionalActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DoctorManager> doctorManagerProvider) {  
      return new SelectProfessionalActivity_MembersInjector(baseInjector, doctorManagerProvider);
  }
}
