/*
 * Member injector for DoctorMyCodeActivity. It first runs BaseActivity's injector, then sets
 * doctorManager and doctorPresenter from their providers, and create builds an instance from the
 * three dependencies.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorMyCodeActivity_MembersInjector implements MembersInjector<DoctorMyCodeActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorManager> doctorManagerProvider;
  private final Provider<DoctorPresenter> doctorPresenterProvider;

  public DoctorMyCodeActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<DoctorManager> doctorManagerProvider, Provider<DoctorPresenter> doctorPresenterProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
  }

  @Override
  public void injectMembers(DoctorMyCodeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first so the superclass fields are filled before this class's own. Each
    // get() returns whatever the provider's scope yields.
    baseInjector.injectMembers(instance);
    instance.doctorManager = doctorManagerProvider.get();
    instance.doctorPresenter = doctorPresenterProvider.get();
  }

  public static MembersInjector<DoctorMyCodeActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DoctorManager> doctorManagerProvider, Provider<DoctorPresenter> doctorPresenterProvider) {  
      return new DoctorMyCodeActivity_MembersInjector(baseInjector, doctorManagerProvider, doctorPresenterProvider);
  }
}
