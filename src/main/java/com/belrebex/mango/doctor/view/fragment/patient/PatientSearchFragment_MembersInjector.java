/*
 * Fills the dependencies of a PatientSearchFragment. The BaseFragment injector runs first on the
 * inherited fields, then groupManager is set from its provider.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.GroupManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientSearchFragment_MembersInjector implements MembersInjector<PatientSearchFragment> {
  private final MembersInjector<BaseFragment> fragmentInjector;
  private final Provider<GroupManager> groupManagerProvider;

  public PatientSearchFragment_MembersInjector(MembersInjector<BaseFragment> fragmentInjector,
      Provider<GroupManager> groupManagerProvider) {
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert groupManagerProvider != null;
    this.groupManagerProvider = groupManagerProvider;
  }

  @Override
  public void injectMembers(PatientSearchFragment instance) {
    // A null instance is rejected up front, so neither injector is handed nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    // The provider is asked again on every call. Whether each fragment gets the same GroupManager
    // therefore depends on how that provider was bound.
    instance.groupManager = groupManagerProvider.get();
  }

  public static MembersInjector<PatientSearchFragment> create(
      MembersInjector<BaseFragment> fragmentInjector,
      Provider<GroupManager> groupManagerProvider) {
    return new PatientSearchFragment_MembersInjector(fragmentInjector, groupManagerProvider);
  }
}
