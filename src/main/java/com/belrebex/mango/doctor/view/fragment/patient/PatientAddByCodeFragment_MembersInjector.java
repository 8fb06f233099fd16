/*
 * Fills the injected fields of PatientAddByCodeFragment for Dagger. The base injector runs first
 * for BaseFragment's members; then doctorManager and doctorPresenter are each taken from their
 * provider. create is a static factory that calls the same constructor.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientAddByCodeFragment_MembersInjector implements MembersInjector<PatientAddByCodeFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<DoctorManager> doctorManagerProvider;
  private final Provider<DoctorPresenter> doctorPresenterProvider;

  public PatientAddByCodeFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<DoctorManager> doctorManagerProvider, Provider<DoctorPresenter> doctorPresenterProvider) {  
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as they are.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
  }

  @Override
  public void injectMembers(PatientAddByCodeFragment instance) {  
    // A null fragment is rejected up front with a NullPointerException, before the base injector
    // or any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection calls get on the provider. Whether the fragment receives a shared or a fresh
    // instance depends on how that provider is bound.
    instance.doctorManager = doctorManagerProvider.get();
    instance.doctorPresenter = doctorPresenterProvider.get();
  }

  public static MembersInjector<PatientAddByCodeFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<DoctorManager> doctorManagerProvider, Provider<DoctorPresenter> doctorPresenterProvider) {  
      return new PatientAddByCodeFragment_MembersInjector(baseInjector, doctorManagerProvider, doctorPresenterProvider);
  }
}
