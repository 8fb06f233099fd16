/*
 * Dagger members injector that sets the doctorPresenter field of a DoctorQrCodeHandler from a
 * provider; the factory calls it right after constructing each handler. The field has no access
 * modifier, so this class in the same package can assign it directly.
 */
package com.belrebex.mango.doctor.biz.handler;

import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorQrCodeHandler_MembersInjector implements
    MembersInjector<DoctorQrCodeHandler> {

  private final Provider<DoctorPresenter> doctorPresenterProvider;

  public DoctorQrCodeHandler_MembersInjector(
      Provider<DoctorPresenter> doctorPresenterProvider) {
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
  }

  @Override
  public void injectMembers(DoctorQrCodeHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether it hands back a shared or a fresh
    // presenter depends on how it is bound.
    instance.doctorPresenter = doctorPresenterProvider.get();
  }

  public static MembersInjector<DoctorQrCodeHandler> create(
      Provider<DoctorPresenter> doctorPresenterProvider) {
    return new DoctorQrCodeHandler_MembersInjector(doctorPresenterProvider);
  }

}
