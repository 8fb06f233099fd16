/*
 * Injects PatientGroupSendRecordActivity: base-class members first, then the group-send manager,
 * taken from its provider on each call. create only wraps the constructor.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientGroupSendRecordActivity_MembersInjector implements MembersInjector<PatientGroupSendRecordActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientGroupSendManager> groupSendManagerProvider;

  public PatientGroupSendRecordActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<PatientGroupSendManager> groupSendManagerProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null argument is stored and fails
    // when injectMembers runs.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert groupSendManagerProvider != null;
    this.groupSendManagerProvider = groupSendManagerProvider;
  }

  @Override
  public void injectMembers(PatientGroupSendRecordActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The base injector runs first, then the manager is fetched; a provider that throws leaves the
    // manager unset.
    baseInjector.injectMembers(instance);
    instance.groupSendManager = groupSendManagerProvider.get();
  }

  public static MembersInjector<PatientGroupSendRecordActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<PatientGroupSendManager> groupSendManagerProvider) {  
      return new PatientGroupSendRecordActivity_MembersInjector(baseInjector, groupSendManagerProvider);
  }
}
