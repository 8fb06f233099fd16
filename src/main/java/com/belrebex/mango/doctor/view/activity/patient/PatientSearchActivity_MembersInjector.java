/*
 * Dagger member injector for PatientSearchActivity: injectMembers first lets the BaseActivity
 * injector fill the inherited fields, then sets patientPresenter from its provider, and create is
 * the static factory for it.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientSearchActivity_MembersInjector
    implements MembersInjector<PatientSearchActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientSearchActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled, so in a normal run a null
    // provider is stored and fails later inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first; each call asks the provider again, so whether activities share
    // one presenter depends on the provider's scope.
    baseInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientSearchActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider) {
    return new PatientSearchActivity_MembersInjector(baseInjector, patientPresenterProvider);
  }
}
