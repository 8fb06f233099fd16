package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PatientFragment's injected fields. injectMembers first lets the BaseFragment injector fill
 * the inherited members, then sets patientPresenter from the provider. create is a static factory
 * equivalent to the constructor.
 */
public final class PatientFragment_MembersInjector implements MembersInjector<PatientFragment> {
  private final MembersInjector<BaseFragment> membersInjector;

  private final Provider<PatientPresenter> presenterProvider;

  public PatientFragment_MembersInjector(
      MembersInjector<BaseFragment> membersInjector,
      Provider<PatientPresenter> presenterProvider) {
    // assert checks only when assertions are enabled; otherwise a null passes here and fails
    // later, when injectMembers uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PatientFragment instance) {
    // A null target is rejected before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.patientPresenter = presenterProvider.get();
  }

  public static MembersInjector<PatientFragment> create(
      MembersInjector<BaseFragment> membersInjector,
      Provider<PatientPresenter> presenterProvider) {
    return new PatientFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
