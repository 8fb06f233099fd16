/*
 * Fills a RemindListActivity's injected members. injectMembers rejects a null instance, lets the
 * BaseActivity injector fill the inherited members first, and then sets patientPresenter from its
 * provider with a new get() on each call. create is a static factory for the same constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindListActivity_MembersInjector implements MembersInjector<RemindListActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public RemindListActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<PatientPresenter> patientPresenterProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise null arguments are
    // stored as given.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(RemindListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so inherited fields are set before the subclass field.
    baseMembersInjector.injectMembers(instance);
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<RemindListActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<PatientPresenter> patientPresenterProvider) {  
      return new RemindListActivity_MembersInjector(baseMembersInjector, patientPresenterProvider);
  }
}
