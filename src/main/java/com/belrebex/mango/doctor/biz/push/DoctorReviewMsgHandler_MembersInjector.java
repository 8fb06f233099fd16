/*
 * Sets the doctorManager field of DoctorReviewMsgHandler from a Provider. The factory runs
 * injectMembers on every handler it creates, and each run asks the provider for a manager again.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorReviewMsgHandler_MembersInjector
    implements MembersInjector<DoctorReviewMsgHandler> {
  private final Provider<DoctorManager> doctorManagerProvider;

  @Override
  public void injectMembers(DoctorReviewMsgHandler instance) {
    injectFields(instance);
  }

  public DoctorReviewMsgHandler_MembersInjector(Provider<DoctorManager> doctorManagerProvider) {
    assert doctorManagerProvider != null;
    this.doctorManagerProvider = doctorManagerProvider;
  }

  public void injectFields(DoctorReviewMsgHandler instance) {
    // A null handler throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class in the same package can assign it directly.
    instance.doctorManager = doctorManagerProvider.get();
  }

  public static MembersInjector<DoctorReviewMsgHandler> create(
      Provider<DoctorManager> doctorManagerProvider) {
    return new DoctorReviewMsgHandler_MembersInjector(doctorManagerProvider);
  }
}
