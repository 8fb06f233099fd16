/*
 * Fills the dependencies of a PatientChoiceFragment. injectMembers first hands the instance to the
 * BaseFragment injector for the inherited fields, then sets patientPresenter from its provider.
 * The static create method and the constructor build the same object from these two collaborators.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientChoiceFragment_MembersInjector implements MembersInjector<PatientChoiceFragment> {
  private final MembersInjector<BaseFragment> fragmentInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientChoiceFragment_MembersInjector(MembersInjector<BaseFragment> fragmentInjector,
      Provider<PatientPresenter> patientPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and fails later, at injection time.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientChoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientChoiceFragment> create(
      MembersInjector<BaseFragment> fragmentInjector,
      Provider<PatientPresenter> patientPresenterProvider) {
    return new PatientChoiceFragment_MembersInjector(fragmentInjector, patientPresenterProvider);
  }
}
