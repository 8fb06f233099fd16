package com.belrebex.mango.doctor.biz.api.loader;

import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets patientPresenter from its provider; there is no base class to inject first.
 */
public final class PatientListLoader_MembersInjector implements MembersInjector<PatientListLoader> {
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientListLoader_MembersInjector(Provider<PatientPresenter> patientPresenterProvider) {
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientListLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientListLoader> create(Provider<PatientPresenter> patientPresenterProvider) {
    return new PatientListLoader_MembersInjector(patientPresenterProvider);
  }
}
