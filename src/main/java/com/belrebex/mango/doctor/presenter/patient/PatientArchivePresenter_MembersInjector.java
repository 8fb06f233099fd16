/*
 * Fills the injected fields of a PatientArchivePresenter for Dagger. BasePresenter's members are
 * set first through the base injector, then patientArchiveManager and patientManager are set from
 * their providers. Instances are made through create, and every injection asks each provider
 * again.
 */
package com.belrebex.mango.doctor.presenter.patient;

import com.belrebex.mango.doctor.model.manager.PatientArchiveManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientArchivePresenter_MembersInjector implements MembersInjector<PatientArchivePresenter> {
  private final MembersInjector<BasePresenter> baseMembersInjector;
  private final Provider<PatientArchiveManager> patientArchiveManagerProvider;
  private final Provider<PatientManager> patientManagerProvider;

  @Override
  public void injectMembers(PatientArchivePresenter instance) {
    injectPresenter(instance);
  }

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null argument is accepted
   * here and fails later on first use.
   */
  public PatientArchivePresenter_MembersInjector(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<PatientArchiveManager> patientArchiveManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert patientArchiveManagerProvider != null;
    this.patientArchiveManagerProvider = patientArchiveManagerProvider;
    assert patientManagerProvider != null;
    this.patientManagerProvider = patientManagerProvider;
  }

  /**
   * Rejects a null instance with a NullPointerException before touching any field. The base
   * injector runs first, then the two manager fields are assigned.
   */
  public void injectPresenter(PatientArchivePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each call to get() may or may not return a shared manager; that depends on how the provider
    // is scoped.
    instance.patientArchiveManager = patientArchiveManagerProvider.get();
    instance.patientManager = patientManagerProvider.get();
  }

  public static MembersInjector<PatientArchivePresenter> create(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<PatientArchiveManager> patientArchiveManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new PatientArchivePresenter_MembersInjector(
        baseMembersInjector, patientArchiveManagerProvider, patientManagerProvider);
  }
}
