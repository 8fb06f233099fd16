/*
 * Dagger MembersInjector for HomeFragment, with the same shape as the one for HomeFragment2. It
 * keeps a BaseFragment injector and four field providers. On each injectMembers call it first
 * delegates to the superclass injector, then assigns homePresenter, doctorManager, patientManager
 * and patientPresenter from their providers' get() results. How each instance is scoped is left to
 * the provider. The static create only forwards its arguments to the constructor.
 */
package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<HomePresenter> homePresenterProvider;
  private final Provider<DoctorManager> doctorManagerProvider;
  private final Provider<PatientManager> patientManagerProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public HomeFragment_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<HomePresenter> homePresenterProvider,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {  
    // Each assert guards only when the runtime has assertions switched on. Without them, a null
    // provider is accepted here and throws later on its first get().
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
    assert patientManagerProvider != null;
    this.patientManagerProvider = patientManagerProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejecting a null fragment up front gives a clear message instead of a failure deep in the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters: the superclass fields are injected before HomeFragment's own four fields are
    // written.
    baseMembersInjector.injectMembers(instance);
    instance.homePresenter = homePresenterProvider.get();
    instance.doctorManager = doctorManagerProvider.get();
    instance.patientManager = patientManagerProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<HomeFragment> create(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<HomePresenter> homePresenterProvider,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {  
      return new HomeFragment_MembersInjector(baseMembersInjector, homePresenterProvider, doctorManagerProvider, patientManagerProvider, patientPresenterProvider);
  }

}
