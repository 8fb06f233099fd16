/*
 * Fills the injected fields of an existing ServerPackagePresenter. The base-class injector runs
 * first so that BasePresenter's own members are set. Then each of the three manager fields is
 * assigned from its provider. The factory calls this right after construction, so the presenter's
 * managers stay null until injection has run.
 */
package com.belrebex.mango.doctor.presenter.server;

import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerPackagePresenter_MembersInjector
    implements MembersInjector<ServerPackagePresenter> {
  private final MembersInjector<BasePresenter> basePresenterInjector;
  private final Provider<ServerPackageManager> serverPackageManagerProvider;
  private final Provider<ServerPackageDoctorManager> serverPackageDoctorManagerProvider;
  private final Provider<PatientManager> patientManagerProvider;

  public ServerPackagePresenter_MembersInjector(
      MembersInjector<BasePresenter> basePresenterInjector,
      Provider<ServerPackageManager> serverPackageManagerProvider,
      Provider<ServerPackageDoctorManager> serverPackageDoctorManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails later, during injectMembers.
    assert basePresenterInjector != null;
    this.basePresenterInjector = basePresenterInjector;
    assert serverPackageManagerProvider != null;
    this.serverPackageManagerProvider = serverPackageManagerProvider;
    assert serverPackageDoctorManagerProvider != null;
    this.serverPackageDoctorManagerProvider = serverPackageDoctorManagerProvider;
    assert patientManagerProvider != null;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(ServerPackagePresenter instance) {
    // A null instance is rejected before any field is touched, so no partially injected object is
    // left behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    basePresenterInjector.injectMembers(instance);
    // A provider's get is called on every injection. Whether two presenters share one manager
    // therefore depends on how that provider is scoped.
    instance.serverPackageManager = serverPackageManagerProvider.get();
    instance.serverPackageDoctorManager = serverPackageDoctorManagerProvider.get();
    instance.patientManager = patientManagerProvider.get();
  }

  public static MembersInjector<ServerPackagePresenter> create(
      MembersInjector<BasePresenter> basePresenterInjector,
      Provider<ServerPackageManager> serverPackageManagerProvider,
      Provider<ServerPackageDoctorManager> serverPackageDoctorManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new ServerPackagePresenter_MembersInjector(basePresenterInjector,
        serverPackageManagerProvider,
        serverPackageDoctorManagerProvider,
        patientManagerProvider);
  }
}
