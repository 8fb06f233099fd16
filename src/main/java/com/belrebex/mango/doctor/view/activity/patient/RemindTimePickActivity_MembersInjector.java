/*
 * Fills the screen's two injected fields. injectMembers first runs the base injector for the
 * inherited members, then takes one presenter and one reminder manager from their providers.
 * create builds this injector from the three dependencies.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindTimePickActivity_MembersInjector implements MembersInjector<RemindTimePickActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientPresenter> patientPresenterProvider;
  private final Provider<PatientReminderManager> reminderManagerProvider;

  public RemindTimePickActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider,
      Provider<PatientReminderManager> reminderManagerProvider) {  
    // These asserts run only when Java assertions are enabled; with assertions off, a null
    // dependency is stored and fails later, when it is used.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
    assert reminderManagerProvider != null;
    this.reminderManagerProvider = reminderManagerProvider;
  }

  @Override
  public void injectMembers(RemindTimePickActivity instance) {  
    // A null instance is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so the inherited state is set before this screen's own
    // fields.
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again; whether that returns a shared object or a new one
    // depends on the provider.
    instance.patientPresenter = patientPresenterProvider.get();
    instance.reminderManager = reminderManagerProvider.get();
  }

  public static MembersInjector<RemindTimePickActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<PatientPresenter> patientPresenterProvider,
      Provider<PatientReminderManager> reminderManagerProvider) {  
      return new RemindTimePickActivity_MembersInjector(baseInjector, patientPresenterProvider, reminderManagerProvider);
  }
}
