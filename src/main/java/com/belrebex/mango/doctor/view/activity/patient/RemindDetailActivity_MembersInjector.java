/*
 * Fills RemindDetailActivity's two @Inject fields. The constructor keeps an injector for the
 * BaseActivity part and one provider for each field. injectMembers first runs the parent injector,
 * then sets patientPresenter and reminderManager from their providers. A null instance throws
 * NullPointerException before anything is set, and create is a static factory taking the
 * constructor's arguments.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindDetailActivity_MembersInjector
  implements MembersInjector<RemindDetailActivity>
{
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;
  private final Provider<PatientReminderManager> reminderManagerProvider;
  
  public RemindDetailActivity_MembersInjector(MembersInjector<BaseActivity> parentInjector, Provider<PatientPresenter> patientPresenterProvider, Provider<PatientReminderManager> reminderManagerProvider)
  {
    // These asserts check for null only when Java assertions are enabled; otherwise null arguments
    // are stored as given.
    assert (parentInjector != null);
    this.parentInjector = parentInjector;
    assert (patientPresenterProvider != null);
    this.patientPresenterProvider = patientPresenterProvider;
    assert (reminderManagerProvider != null);
    this.reminderManagerProvider = reminderManagerProvider;
  }
  
  public void injectMembers(RemindDetailActivity instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.parentInjector.injectMembers(instance);
    // get() is called on every injection, so whether activities share instances depends on the
    // providers.
    instance.patientPresenter = this.patientPresenterProvider.get();
    instance.reminderManager = this.reminderManagerProvider.get();
  }
  
  public static MembersInjector<RemindDetailActivity> create(MembersInjector<BaseActivity> parentInjector, Provider<PatientPresenter> patientPresenterProvider, Provider<PatientReminderManager> reminderManagerProvider)
  {
    return new RemindDetailActivity_MembersInjector(parentInjector, patientPresenterProvider, reminderManagerProvider);
  }
}
