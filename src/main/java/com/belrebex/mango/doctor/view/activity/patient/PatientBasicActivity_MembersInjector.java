/*
 * Fills PatientBasicActivity's injected fields. injectMembers first runs the BaseActivity injector
 * on the instance, then sets patientPresenter from the provider, so base-class injection always
 * happens before the presenter is assigned. create is a static factory for the same constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientBasicActivity_MembersInjector implements MembersInjector<PatientBasicActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<PatientPresenter> presenterProvider;

  public PatientBasicActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<PatientPresenter> presenterProvider) {  
    // assert statements run only when assertions are enabled; otherwise a null argument is stored
    // and fails later inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PatientBasicActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // get() is called on each injection; whether it yields a shared or new presenter depends on
    // the provider's binding.
    instance.patientPresenter = presenterProvider.get();
  }

  public static MembersInjector<PatientBasicActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<PatientPresenter> presenterProvider) {  
      return new PatientBasicActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
