/*
 * Fills the @Inject field of DoctorListDialogFragment: it first lets the parent injector handle
 * DialogFragment members, then assigns referralPresenter from the provider. Callers build it with
 * create and call injectMembers once per fragment instance.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.support.v4.app.DialogFragment;

import com.belrebex.mango.doctor.presenter.ReferralPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorListDialogFragment_MembersInjector
    implements MembersInjector<DoctorListDialogFragment> {
  private final MembersInjector<DialogFragment> parentInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;

  public DoctorListDialogFragment_MembersInjector(
      MembersInjector<DialogFragment> parentInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    // These asserts run only when assertions are enabled, so null arguments can otherwise pass
    // unnoticed.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
  }

  @Override
  public void injectMembers(DoctorListDialogFragment instance) {
    // A null instance fails with a NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is asked once per injection; whether it returns a shared presenter depends on
    // how it is scoped.
    instance.referralPresenter = referralPresenterProvider.get();
  }

  public static MembersInjector<DoctorListDialogFragment> create(
      MembersInjector<DialogFragment> parentInjector,
      Provider<ReferralPresenter> referralPresenterProvider) {
    return new DoctorListDialogFragment_MembersInjector(parentInjector, referralPresenterProvider);
  }
}
