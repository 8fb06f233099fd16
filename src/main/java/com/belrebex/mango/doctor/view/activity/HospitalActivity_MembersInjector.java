/*
 * Sets the one injectable field of a HospitalActivity: the BaseActivity injector runs first for
 * inherited fields, then hospitalPresenter is taken from its Provider on each injectMembers call.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.hospital.HospitalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalActivity_MembersInjector implements MembersInjector<HospitalActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<HospitalPresenter> hospitalPresenterProvider;

  public HospitalActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<HospitalPresenter> hospitalPresenterProvider) {  
    // These asserts are skipped unless assertions are enabled, so a null provider may be stored
    // and only fail in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert hospitalPresenterProvider != null;
    this.hospitalPresenterProvider = hospitalPresenterProvider;
  }

  @Override
  public void injectMembers(HospitalActivity instance) {
    // A null target fails before the base injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.hospitalPresenter = hospitalPresenterProvider.get();
  }

  public static MembersInjector<HospitalActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<HospitalPresenter> hospitalPresenterProvider) {  
    return new HospitalActivity_MembersInjector(baseInjector, hospitalPresenterProvider);
  }
}
