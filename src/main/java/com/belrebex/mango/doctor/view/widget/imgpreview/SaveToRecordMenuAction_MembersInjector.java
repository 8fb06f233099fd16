/*
 * Dagger members injector for SaveToRecordMenuAction. It holds a Provider of
 * PatientArchivePresenter, and each injectMembers call assigns that provider's get() result to the
 * action's package-visible field. Whether the presenter is shared or new each time depends on how
 * the provider is bound.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveToRecordMenuAction_MembersInjector implements MembersInjector<SaveToRecordMenuAction> {
  private final Provider<PatientArchivePresenter> patientArchivePresenterProvider;

  public SaveToRecordMenuAction_MembersInjector(Provider<PatientArchivePresenter> patientArchivePresenterProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert patientArchivePresenterProvider != null;
    this.patientArchivePresenterProvider = patientArchivePresenterProvider;
  }

  @Override
  public void injectMembers(SaveToRecordMenuAction instance) {
    // A null instance is rejected with an explicit exception before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.patientArchivePresenter = patientArchivePresenterProvider.get();
  }

  public static MembersInjector<SaveToRecordMenuAction> create(Provider<PatientArchivePresenter> patientArchivePresenterProvider) {  
      return new SaveToRecordMenuAction_MembersInjector(patientArchivePresenterProvider);
  }
}
