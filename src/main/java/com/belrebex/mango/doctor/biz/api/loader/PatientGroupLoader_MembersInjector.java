package com.belrebex.mango.doctor.biz.api.loader;

import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets patientGroupPresenter from its provider; there is no base class to inject first.
 */
public final class PatientGroupLoader_MembersInjector implements MembersInjector<PatientGroupLoader> {
  private final Provider<PatientGroupPresenter> patientGroupPresenterProvider;

  public PatientGroupLoader_MembersInjector(Provider<PatientGroupPresenter> patientGroupPresenterProvider) {
    assert patientGroupPresenterProvider != null;
    this.patientGroupPresenterProvider = patientGroupPresenterProvider;
  }

  @Override
  public void injectMembers(PatientGroupLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.patientGroupPresenter = patientGroupPresenterProvider.get();
  }

  public static MembersInjector<PatientGroupLoader> create(Provider<PatientGroupPresenter> patientGroupPresenterProvider) {
    return new PatientGroupLoader_MembersInjector(patientGroupPresenterProvider);
  }
}
