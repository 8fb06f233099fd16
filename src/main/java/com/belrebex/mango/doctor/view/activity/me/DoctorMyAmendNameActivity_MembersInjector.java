/*
 * Fills DoctorMyAmendNameActivity's doctorPresenter field. injectMembers checks for null, applies
 * the BaseActivity injector, and then takes a presenter from its provider on every call. create
 * returns a new injector for the given base injector and provider.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorMyAmendNameActivity_MembersInjector implements MembersInjector<DoctorMyAmendNameActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorPresenter> doctorPresenterProvider;

  public DoctorMyAmendNameActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorPresenter> doctorPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is kept
    // until injection uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
  }

  @Override
  public void injectMembers(DoctorMyAmendNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so fields declared by BaseActivity are set before this class's
    // own.
    baseInjector.injectMembers(instance);
    instance.doctorPresenter = doctorPresenterProvider.get();
  }

  public static MembersInjector<DoctorMyAmendNameActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorPresenter> doctorPresenterProvider) {
    return new DoctorMyAmendNameActivity_MembersInjector(baseInjector, doctorPresenterProvider);
  }
}
