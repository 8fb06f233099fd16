/*
 * Fills SelectDeptActivity's doctorManager field: injectMembers throws NullPointerException for a
 * null target, runs the BaseActivity injector first, then assigns doctorManagerProvider.get(). The
 * static create method wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDeptActivity_MembersInjector implements MembersInjector<SelectDeptActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorManager> doctorManagerProvider;

  public SelectDeptActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorManager> doctorManagerProvider) {  
    // The asserts guard constructor arguments only when the JVM runs with assertions enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  @Override
  public void injectMembers(SelectDeptActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // This is the DoctorManager used by the department click listener, so injection has to finish
    // before any item is tapped.
    instance.doctorManager = doctorManagerProvider.get();
  }

  public static MembersInjector<SelectDeptActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorManager> doctorManagerProvider) {  
    return new SelectDeptActivity_MembersInjector(baseInjector, doctorManagerProvider);
  }
}
