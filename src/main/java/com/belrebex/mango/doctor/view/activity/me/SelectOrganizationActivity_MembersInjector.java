/*
 * Dagger member injector that fills SelectOrganizationActivity's injected fields. It first runs
 * the BaseActivity injector, then takes one instance each from the DoctorPresenter and
 * DoctorManager providers and assigns them to the activity's package-private fields.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOrganizationActivity_MembersInjector implements MembersInjector<SelectOrganizationActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorPresenter> doctorPresenterProvider;
  private final Provider<DoctorManager> doctorManagerProvider;

  /**
   * The asserts check for null arguments only when Java assertions are enabled; otherwise a null
   * is stored and fails later, on use.
   */
  public SelectOrganizationActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<DoctorPresenter> doctorPresenterProvider, Provider<DoctorManager> doctorManagerProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  @Override
  public void injectMembers(SelectOrganizationActivity instance) {  
    // A null target fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so superclass fields are set before this class's own. Each call pulls
    // values from the providers, whose scoping decides whether instances are shared.
    baseInjector.injectMembers(instance);
    instance.doctorPresenter = doctorPresenterProvider.get();
    instance.doctorManager = doctorManagerProvider.get();
  }

  /**
   * Static factory that only calls the constructor and adds no checks of its own.
   */
  public static MembersInjector<SelectOrganizationActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DoctorPresenter> doctorPresenterProvider, Provider<DoctorManager> doctorManagerProvider) {  
      return new SelectOrganizationActivity_MembersInjector(baseInjector, doctorPresenterProvider, doctorManagerProvider);
  }
}
