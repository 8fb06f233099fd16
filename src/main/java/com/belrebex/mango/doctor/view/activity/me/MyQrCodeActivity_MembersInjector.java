/*
 * Fills a MyQrCodeActivity's injected fields. It first fills everything BaseActivity declares
 * through the base injector, then sets the DoctorQrCodeHandler taken from its provider.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyQrCodeActivity_MembersInjector implements MembersInjector<MyQrCodeActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DoctorQrCodeHandler> doctorQrCodeHandlerProvider;

  /**
   * These asserts only fire when assertions are enabled, so otherwise a null argument goes
   * unnoticed until injectMembers uses it.
   */
  public MyQrCodeActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorQrCodeHandler> doctorQrCodeHandlerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert doctorQrCodeHandlerProvider != null;
    this.doctorQrCodeHandlerProvider = doctorQrCodeHandlerProvider;
  }

  @Override
  public void injectMembers(MyQrCodeActivity instance) {
    // Rejects null up front with an explicit message instead of failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Provider.get is called on every injection, so whether each activity gets its own handler
    // depends on the provider.
    instance.doctorQrCodeHandler = doctorQrCodeHandlerProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MyQrCodeActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<DoctorQrCodeHandler> doctorQrCodeHandlerProvider) {
    return new MyQrCodeActivity_MembersInjector(baseInjector, doctorQrCodeHandlerProvider);
  }
}
