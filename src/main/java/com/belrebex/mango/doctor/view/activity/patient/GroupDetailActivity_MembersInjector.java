/*
 * Fills the injected fields of a GroupDetailActivity for Dagger. It first runs the BaseActivity
 * injector on the instance, then sets groupPresenter and patientPresenter from their providers.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailActivity_MembersInjector implements MembersInjector<GroupDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<PatientGroupPresenter> groupPresenterProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public GroupDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientGroupPresenter> groupPresenterProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, on first use.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    // A null activity fails at once with a clear message, instead of failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before this class's own fields, so the superclass fields are set
    // first.
    baseInjector.injectMembers(instance);
    instance.groupPresenter = groupPresenterProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  /**
   * Static factory that only forwards its three arguments to the constructor.
   */
  public static MembersInjector<GroupDetailActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<PatientGroupPresenter> groupPresenterProvider,
      Provider<PatientPresenter> patientPresenterProvider) {
        return new GroupDetailActivity_MembersInjector(baseInjector, groupPresenterProvider, patientPresenterProvider);
  }
}
