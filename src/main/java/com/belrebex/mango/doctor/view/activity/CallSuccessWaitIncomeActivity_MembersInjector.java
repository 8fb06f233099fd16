/*
 * Fills CallSuccessWaitIncomeActivity's injected field. injectMembers rejects a null instance,
 * runs the BaseActivity injector, and then sets patientPresenter from its Provider on every call.
 * create is a static factory around the constructor, whose null checks are Java asserts and so run
 * only when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallSuccessWaitIncomeActivity_MembersInjector implements MembersInjector<CallSuccessWaitIncomeActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public CallSuccessWaitIncomeActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<PatientPresenter> patientPresenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(CallSuccessWaitIncomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injection runs first so that inherited fields are set before this class's own
    // field.
    baseInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<CallSuccessWaitIncomeActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<PatientPresenter> patientPresenterProvider) {  
      return new CallSuccessWaitIncomeActivity_MembersInjector(baseInjector, patientPresenterProvider);
  }
}
