/*
 * Fills the injectable fields of DoctorMyInformationActivity from three sources held for the
 * injector's lifetime: a BaseActivity injector and providers for DoctorPresenter and
 * DoctorManager. injectMembers runs the base injector first, then assigns each field from one
 * get() call on its provider. The static create method only wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorMyInformationActivity_MembersInjector implements MembersInjector<DoctorMyInformationActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorPresenter> doctorPresenterProvider;
  private final Provider<DoctorManager> doctorManagerProvider;

  public DoctorMyInformationActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorPresenter> doctorPresenterProvider,
      Provider<DoctorManager> doctorManagerProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored and fails later inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;  
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  @Override
  public void injectMembers(DoctorMyInformationActivity instance) {  
    // A null target is rejected up front rather than letting the base injector or a field
    // assignment fail partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass fields, so BaseActivity state is in
    // place when doctorPresenter and doctorManager are set.
    baseInjector.injectMembers(instance);
    instance.doctorPresenter = doctorPresenterProvider.get();
    instance.doctorManager = doctorManagerProvider.get();
  }

  public static MembersInjector<DoctorMyInformationActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorPresenter> doctorPresenterProvider,
      Provider<DoctorManager> doctorManagerProvider) {  
    return new DoctorMyInformationActivity_MembersInjector(baseInjector, doctorPresenterProvider, doctorManagerProvider);
  }
}
