/*
 * Sets PatientMsgHandler.patientPresenter from a Provider. The factory calls injectMembers on each
 * new handler, and every call asks the provider again, so whether handlers share a presenter
 * depends on how the provider is scoped.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientMsgHandler_MembersInjector
    implements MembersInjector<PatientMsgHandler> {
  private final Provider<PatientPresenter> patientPresenterProvider;

  @Override
  public void injectMembers(PatientMsgHandler instance) {
    injectFields(instance);
  }

  public PatientMsgHandler_MembersInjector(Provider<PatientPresenter> patientPresenterProvider) {
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  public void injectFields(PatientMsgHandler instance) {
    // A null handler throws NullPointerException before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the field is package-private in the same package.
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientMsgHandler> create(
      Provider<PatientPresenter> patientPresenterProvider) {
    return new PatientMsgHandler_MembersInjector(patientPresenterProvider);
  }
}
