/*
 * Injects a PatientArchiveListFragment by handing its inherited fields to a BaseFragment injector
 * and then writing archivePresenter from a provider; create builds the injector from those two
 * collaborators.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BaseFragment members first, then this fragment's archivePresenter.
 */
public final class PatientArchiveListFragment_MembersInjector implements MembersInjector<PatientArchiveListFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<PatientArchivePresenter> archivePresenterProvider;

  public PatientArchiveListFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<PatientArchivePresenter> archivePresenterProvider) {
    // These checks run only when assertions are enabled, so in other runs a null collaborator is
    // stored as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert archivePresenterProvider != null;
    this.archivePresenterProvider = archivePresenterProvider;
  }

  @Override
  public void injectMembers(PatientArchiveListFragment instance) {
    // A null fragment is rejected before the base injector or the provider is touched, so nothing
    // is partly filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are filled before the subclass field; the provider is asked on
    // every injection.
    baseInjector.injectMembers(instance);
    // This direct field write needs archivePresenter to be non-private.
    instance.archivePresenter = archivePresenterProvider.get();
  }

  /**
   * Same as the constructor, with the same non-null preconditions.
   */
  public static MembersInjector<PatientArchiveListFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<PatientArchivePresenter> archivePresenterProvider) {
    return new PatientArchiveListFragment_MembersInjector(baseInjector, archivePresenterProvider);
  }
}
