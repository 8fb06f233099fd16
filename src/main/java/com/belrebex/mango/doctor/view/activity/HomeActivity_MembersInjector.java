/*
 * Injects a HomeActivity in a fixed order: BaseActivity's members first, then accountManager,
 * patientPresenter and homePresenter, each taken from its own provider at injection time. The
 * static create method and the constructor take the same four arguments in the same order. The
 * constructor asserts that each one is non-null, which only has effect with assertions enabled. A
 * null activity throws a NullPointerException before any field is touched.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  @SuppressWarnings("NullableProblems")
  private final MembersInjector<BaseActivity> baseInjector;

  @SuppressWarnings("NullableProblems")
  private final Provider<AccountManager> accountManagerProvider;

  @SuppressWarnings("NullableProblems")
  private final Provider<PatientPresenter> patientPresenterProvider;

  @SuppressWarnings("NullableProblems")
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider,
      Provider<HomePresenter> homePresenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    // HomeActivity$1.compute reads patientPresenter to fetch today's reminders, so this field must
    // be injected before that callback runs.
    instance.patientPresenter = patientPresenterProvider.get();
    instance.homePresenter = homePresenterProvider.get();
  }

  public static MembersInjector<HomeActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider,
      Provider<HomePresenter> homePresenterProvider) {
    // The arguments are positional, but the three providers have distinct generic types, so
    // swapping two of them fails to compile.
    return new HomeActivity_MembersInjector(baseInjector, accountManagerProvider,
        patientPresenterProvider, homePresenterProvider);
  }
}
