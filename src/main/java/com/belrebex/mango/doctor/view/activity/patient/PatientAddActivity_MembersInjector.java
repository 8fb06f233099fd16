/*
 * Fills the two presenter fields of a PatientAddActivity. injectMembers first applies the
 * base-activity injector to the same instance, then takes one instance from each provider, the
 * group presenter before the patient presenter. A null instance throws before anything is set.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientAddActivity_MembersInjector implements MembersInjector<PatientAddActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientGroupPresenter> groupPresenterProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientAddActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientGroupPresenter> groupPresenterProvider,
      Provider<PatientPresenter> patientPresenterProvider) {  
    // These asserts guard only when assertions are enabled; without them a null provider is stored
    // and fails when injectMembers calls it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.groupPresenter = groupPresenterProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor. It hands the injector back under its
   * MembersInjector interface type.
   */
  public static MembersInjector<PatientAddActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientGroupPresenter> groupPresenterProvider,
      Provider<PatientPresenter> patientPresenterProvider) {  
    return new PatientAddActivity_MembersInjector(baseInjector, groupPresenterProvider, patientPresenterProvider);
  }
}
