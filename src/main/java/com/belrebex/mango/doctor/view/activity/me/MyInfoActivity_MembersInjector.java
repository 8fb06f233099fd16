/*
 * Fills MyInfoActivity's injected fields. injectMembers rejects a null instance, runs the
 * BaseActivity injector first, and then sets doctorPresenter by calling get() on the provider for
 * each injection.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInfoActivity_MembersInjector
    implements MembersInjector<MyInfoActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorPresenter> doctorPresenterProvider;

  public MyInfoActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorPresenter> doctorPresenterProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // argument is stored and fails later when used.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.doctorPresenter = doctorPresenterProvider.get();
  }

  public static MembersInjector<MyInfoActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorPresenter> doctorPresenterProvider) {
    return new MyInfoActivity_MembersInjector(baseInjector, doctorPresenterProvider);
  }
}
