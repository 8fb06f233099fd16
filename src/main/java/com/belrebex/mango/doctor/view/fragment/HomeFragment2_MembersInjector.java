/*
 * Injects the fields of a HomeFragment2 in Dagger's MembersInjector form. It holds an injector for
 * the BaseFragment superclass and one Provider per field. injectMembers runs the base injector
 * first, then sets homePresenter, doctorManager, patientManager and patientPresenter in that
 * order, each from its provider's get(). Whether get() hands back a shared instance or a new one
 * depends on each provider. create is a static factory that returns the same thing as the
 * constructor.
 */
package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment2_MembersInjector implements MembersInjector<HomeFragment2> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<HomePresenter> homePresenterProvider;
  private final Provider<DoctorManager> doctorManagerProvider;
  private final Provider<PatientManager> patientManagerProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public HomeFragment2_MembersInjector(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<HomePresenter> homePresenterProvider,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {  
    // These null checks run only when assertions are enabled at runtime. Otherwise a null provider
    // is stored as is and fails later, with a NullPointerException inside injectMembers.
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
  public void injectMembers(HomeFragment2 instance) {
    // A null target fails at once with an explicit message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, so BaseFragment's injected state is ready before any
    // HomeFragment2 field is assigned.
    baseMembersInjector.injectMembers(instance);
    instance.homePresenter = homePresenterProvider.get();
    instance.doctorManager = doctorManagerProvider.get();
    instance.patientManager = patientManagerProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();
  }

  public static MembersInjector<HomeFragment2> create(MembersInjector<BaseFragment> baseMembersInjector,
      Provider<HomePresenter> homePresenterProvider,
      Provider<DoctorManager> doctorManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PatientPresenter> patientPresenterProvider) {  
      return new HomeFragment2_MembersInjector(baseMembersInjector, homePresenterProvider, doctorManagerProvider, patientManagerProvider, patientPresenterProvider);
  }
}
