/*
 * Fills the @Inject field of a PatientSearchTagsFragment. injectMembers runs the BaseFragment
 * injector and then sets patientGroupPresenter from its provider. create is a static factory over
 * both.
 */
package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientSearchTagsFragment_MembersInjector implements MembersInjector<PatientSearchTagsFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<PatientGroupPresenter> patientGroupPresenterProvider;

  public PatientSearchTagsFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<PatientGroupPresenter> patientGroupPresenterProvider) {
    // The null checks run only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientGroupPresenterProvider != null;
    this.patientGroupPresenterProvider = patientGroupPresenterProvider;
  }

  @Override
  public void injectMembers(PatientSearchTagsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are injected first. The fragment calls this through CDI at the start of
    // afterViewCreated, before getGroupList is read.
    baseInjector.injectMembers(instance);
    // get() is called on each injection. Whether fragments share a presenter depends on the
    // provider's scope.
    instance.patientGroupPresenter = patientGroupPresenterProvider.get();
  }

  public static MembersInjector<PatientSearchTagsFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<PatientGroupPresenter> patientGroupPresenterProvider) {
    return new PatientSearchTagsFragment_MembersInjector(baseInjector, patientGroupPresenterProvider);
  }
}
