/*
 * Fills the injected field of the group-send detail activity. It first runs the BaseActivity
 * injector and then stores a value taken from the presenter provider. The constructor asserts run
 * only when Java assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientGroupSendDetailActivity_MembersInjector implements MembersInjector<PatientGroupSendDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientGroupSendDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<PatientPresenter> patientPresenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientGroupSendDetailActivity instance) {  
    // A null instance is rejected explicitly before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass field, matching the class hierarchy
    // order.
    baseInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientGroupSendDetailActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<PatientPresenter> patientPresenterProvider) {  
      return new PatientGroupSendDetailActivity_MembersInjector(baseInjector, patientPresenterProvider);
  }
}
