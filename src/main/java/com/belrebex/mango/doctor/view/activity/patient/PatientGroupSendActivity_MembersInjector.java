/*
 * Injects PatientGroupSendActivity: base-class members first, then a group-send manager and a
 * patient presenter, each taken from its provider on every injectMembers call. The providers are
 * fixed at construction, and create only wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientGroupSendActivity_MembersInjector implements MembersInjector<PatientGroupSendActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientGroupSendManager> groupSendManagerProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public PatientGroupSendActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<PatientGroupSendManager> groupSendManagerProvider, Provider<PatientPresenter> patientPresenterProvider) {  
    // These checks are asserts and run only when assertions are enabled; otherwise a null provider
    // shows up later as a failure during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert groupSendManagerProvider != null;
    this.groupSendManagerProvider = groupSendManagerProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientGroupSendActivity instance) {  
    // A null target throws at once, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    baseInjector.injectMembers(instance);
    instance.groupSendManager = groupSendManagerProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<PatientGroupSendActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<PatientGroupSendManager> groupSendManagerProvider, Provider<PatientPresenter> patientPresenterProvider) {  
      return new PatientGroupSendActivity_MembersInjector(baseInjector, groupSendManagerProvider, patientPresenterProvider);
  }
}
