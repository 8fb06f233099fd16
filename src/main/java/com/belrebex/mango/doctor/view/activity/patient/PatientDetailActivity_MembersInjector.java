/*
 * Injects PatientDetailActivity: base-class members first, then a patient presenter and a group
 * presenter, each fetched from its provider on every call. The three collaborators are fixed at
 * construction, and create only wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientDetailActivity_MembersInjector implements MembersInjector<PatientDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;
  private final Provider<PatientGroupPresenter> groupPresenterProvider;

  public PatientDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<PatientPresenter> patientPresenterProvider, Provider<PatientGroupPresenter> groupPresenterProvider) {  
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider fails later, during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
  }

  @Override
  public void injectMembers(PatientDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base members go first, so superclass fields are set before this class's own.
    baseInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();
    instance.groupPresenter = groupPresenterProvider.get();
  }

  public static MembersInjector<PatientDetailActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<PatientPresenter> patientPresenterProvider, Provider<PatientGroupPresenter> groupPresenterProvider) {  
      return new PatientDetailActivity_MembersInjector(baseInjector, patientPresenterProvider, groupPresenterProvider);
  }
}
