/*
 * Fills the activity's injected fields. injectMembers first runs the base-class injector, then
 * sets the doctor and login presenters from their providers. create is a static factory over the
 * same constructor.
 */
package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDoctorInfoActivity_MembersInjector implements MembersInjector<RegisterDoctorInfoActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorPresenter> doctorPresenterProvider;
  private final Provider<LoginPresenter> loginPresenterProvider;

  public RegisterDoctorInfoActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<DoctorPresenter> doctorPresenterProvider, Provider<LoginPresenter> loginPresenterProvider) {  
    // These assertions only check for null when Java assertions are enabled. Otherwise a null
    // argument is stored and fails later, when injectMembers uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterDoctorInfoActivity instance) {  
    // A null instance is rejected before any injection starts, so nothing is half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, so whatever BaseActivity injects is set before this class's
    // own presenters.
    baseInjector.injectMembers(instance);
    instance.doctorPresenter = doctorPresenterProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<RegisterDoctorInfoActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DoctorPresenter> doctorPresenterProvider, Provider<LoginPresenter> loginPresenterProvider) {  
      return new RegisterDoctorInfoActivity_MembersInjector(baseInjector, doctorPresenterProvider, loginPresenterProvider);
  }
}
