/*
 * Dagger members injector for ServiceRecordActivity. injectMembers calls injectFields, which first
 * runs the injector for BaseActivity's members and then sets serverPackagePresenter from the
 * provider. create and the constructor only store the two collaborators.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRecordActivity_MembersInjector
  implements MembersInjector<ServiceRecordActivity>
{
  private final MembersInjector<BaseActivity> parentInjector;
  private final Provider<ServerPackagePresenter> presenterProvider;

  public ServiceRecordActivity_MembersInjector(MembersInjector<BaseActivity> parentInjector, Provider<ServerPackagePresenter> presenterProvider)
  {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, on first use.
    assert (parentInjector != null);
    this.parentInjector = parentInjector;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceRecordActivity> create(MembersInjector<BaseActivity> parentInjector, Provider<ServerPackagePresenter> presenterProvider)
  {
    return new ServiceRecordActivity_MembersInjector(parentInjector, presenterProvider);
  }

  public void injectFields(ServiceRecordActivity activity)
  {
    // A null activity throws before either injector runs.
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.parentInjector.injectMembers(activity);
    // Each call asks the provider again, so scoping in the provider decides whether activities
    // share one presenter.
    activity.serverPackagePresenter = this.presenterProvider.get();
  }

  @Override
  public void injectMembers(ServiceRecordActivity activity)
  {
    injectFields(activity);
  }
}
