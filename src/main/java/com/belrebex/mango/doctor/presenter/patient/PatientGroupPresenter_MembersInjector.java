/*
 * Supports two wirings of PatientGroupPresenter: the two-provider constructor and create leave
 * patientGroupMapManager and patientPresenter unset, while the four-provider forms fill them too.
 * injectMembers runs the base injector first and skips any provider that is null, so one class
 * serves components with and without the patient providers.
 */
package com.belrebex.mango.doctor.presenter.patient;

import com.belrebex.mango.doctor.model.manager.GroupManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BasePresenter fields, then groupManager, and, when the component passes them,
 * patientGroupMapManager and patientPresenter.
 */
public final class PatientGroupPresenter_MembersInjector
    implements MembersInjector<PatientGroupPresenter> {
  private final MembersInjector<BasePresenter> baseInjector;
  private final Provider<GroupManager> groupManagerProvider;
  private final Provider<PatientGroupMapManager> patientGroupMapManagerProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  /**
   * Delegates with null for both optional providers; a presenter injected this way keeps those
   * fields null, and getGroupMembers returns an empty list for any group.
   */
  public PatientGroupPresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector,
      Provider<GroupManager> groupManagerProvider) {
    this(baseInjector, groupManagerProvider, null, null);
  }

  public PatientGroupPresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector,
      Provider<GroupManager> groupManagerProvider,
      Provider<PatientGroupMapManager> patientGroupMapManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    // Only groupManager is checked, and only with assertions enabled; the two optional providers
    // are stored unchecked, since null means not provided.
    assert groupManagerProvider != null;
    this.groupManagerProvider = groupManagerProvider;
    this.patientGroupMapManagerProvider = patientGroupMapManagerProvider;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(PatientGroupPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.groupManager = groupManagerProvider.get();
    // Each optional field is set on its own; if only one provider is passed, getGroupMembers still
    // returns an empty list because it needs both.
    if (patientGroupMapManagerProvider != null) {
      instance.patientGroupMapManager = patientGroupMapManagerProvider.get();
    }
    if (patientPresenterProvider != null) {
      instance.patientPresenter = patientPresenterProvider.get();
    }
  }

  /**
   * Same as the two-provider constructor.
   */
  public static MembersInjector<PatientGroupPresenter> create(
      MembersInjector<BasePresenter> baseInjector, Provider<GroupManager> groupManagerProvider) {
    return new PatientGroupPresenter_MembersInjector(baseInjector, groupManagerProvider);
  }

  public static MembersInjector<PatientGroupPresenter> create(
      MembersInjector<BasePresenter> baseInjector, Provider<GroupManager> groupManagerProvider,
      Provider<PatientGroupMapManager> patientGroupMapManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    return new PatientGroupPresenter_MembersInjector(baseInjector, groupManagerProvider,
        patientGroupMapManagerProvider, patientPresenterProvider);
  }
}
