/*
 * Fills the @Inject field of a PatientSearchResultFragment. injectMembers runs the BaseFragment
 * injector and then sets patientPresenter from its provider. create is a static factory over both.
 */
package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientSearchResultFragment_MembersInjector implements MembersInjector<PatientSearchResultFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientSearchResultFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider) {
    // The null checks run only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientSearchResultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are injected first. The fragment calls this through CDI at the start of
    // afterViewCreated, before it uses patientPresenter.
    baseInjector.injectMembers(instance);
    // A fresh get() call is made per injection, so sharing between fragments depends on the
    // provider's scope.
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientSearchResultFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider) {
    return new PatientSearchResultFragment_MembersInjector(baseInjector, patientPresenterProvider);
  }
}
