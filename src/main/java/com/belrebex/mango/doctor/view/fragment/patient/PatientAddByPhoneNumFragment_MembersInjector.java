/*
 * Sets up a `PatientAddByPhoneNumFragment` for Dagger. It first lets the `BaseFragment` injector
 * fill the inherited members, then stores a `PatientPresenter` taken from the provider. `create`
 * builds the injector from those two dependencies.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientAddByPhoneNumFragment_MembersInjector implements MembersInjector<PatientAddByPhoneNumFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientAddByPhoneNumFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<PatientPresenter> patientPresenterProvider) {  
    // These asserts reject null dependencies only when Java assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;  
  }

  @Override
  public void injectMembers(PatientAddByPhoneNumFragment instance) {  
    // A null target fails at once with a clear message instead of failing later on a field write.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // The base class is injected first, and then the presenter is taken from the provider on each
    // injection.
    baseInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();  
  }

  public static MembersInjector<PatientAddByPhoneNumFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<PatientPresenter> patientPresenterProvider) {  
    return new PatientAddByPhoneNumFragment_MembersInjector(baseInjector, patientPresenterProvider);  
  }
}
