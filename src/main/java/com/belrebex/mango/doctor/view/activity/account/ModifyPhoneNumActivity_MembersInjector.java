/*
 * Dagger members injector for ModifyPhoneNumActivity. It runs the BaseActivity injector, then sets
 * accountPresenter and doctorPresenter from their providers; the activity uses these to send
 * codes, register the number and update the doctor's phone. Instances come from the constructor or
 * from the static create factory.
 */
package com.belrebex.mango.doctor.view.activity.account;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPhoneNumActivity_MembersInjector implements MembersInjector<ModifyPhoneNumActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountPresenter> accountPresenterProvider;
  private final Provider<DoctorPresenter> doctorPresenterProvider;

  public ModifyPhoneNumActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<AccountPresenter> accountPresenterProvider, Provider<DoctorPresenter> doctorPresenterProvider) {  
    // These asserts only run when assertions are enabled, so a null provider can otherwise get
    // through and fail later inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
    assert doctorPresenterProvider != null;
    this.doctorPresenterProvider = doctorPresenterProvider;
  }

  @Override
  public void injectMembers(ModifyPhoneNumActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, and each provider's get() decides whether the presenter
    // is new or shared.
    baseInjector.injectMembers(instance);
    instance.accountPresenter = accountPresenterProvider.get();
    instance.doctorPresenter = doctorPresenterProvider.get();
  }

  public static MembersInjector<ModifyPhoneNumActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<AccountPresenter> accountPresenterProvider, Provider<DoctorPresenter> doctorPresenterProvider) {  
    return new ModifyPhoneNumActivity_MembersInjector(baseInjector, accountPresenterProvider, doctorPresenterProvider);
  }
}
