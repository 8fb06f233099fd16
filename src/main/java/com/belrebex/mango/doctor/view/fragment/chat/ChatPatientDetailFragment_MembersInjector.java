/*
 * Dagger members injector for ChatPatientDetailFragment: injectMembers runs the BaseFragment
 * injector first, then sets patientManager from its provider. create is a static factory that only
 * calls the constructor.
 */
package com.belrebex.mango.doctor.view.fragment.chat;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.PatientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPatientDetailFragment_MembersInjector implements MembersInjector<ChatPatientDetailFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<PatientManager> patientManagerProvider;

  public ChatPatientDetailFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<PatientManager> patientManagerProvider) {
    // These checks run only when Java assertions are enabled, so a null argument is otherwise
    // stored as is.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientManagerProvider != null;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(ChatPatientDetailFragment instance) {
    // Null targets are rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.patientManager = patientManagerProvider.get();
  }

  public static MembersInjector<ChatPatientDetailFragment> create(MembersInjector<BaseFragment> baseInjector,
      Provider<PatientManager> patientManagerProvider) {  
      return new ChatPatientDetailFragment_MembersInjector(baseInjector, patientManagerProvider);
  }
}
