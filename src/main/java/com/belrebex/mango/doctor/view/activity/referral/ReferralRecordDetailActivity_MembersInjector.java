/*
 * Fills ReferralRecordDetailActivity's injected fields. The BaseActivity injector runs first, and
 * then each presenter field receives the value from its Provider. create only wraps the
 * constructor.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralRecordDetailActivity_MembersInjector implements MembersInjector<ReferralRecordDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ReferralPresenter> referralPresenterProvider;
  private final Provider<PatientPresenter> patientPresenterProvider;

  public ReferralRecordDetailActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<ReferralPresenter> referralPresenterProvider, Provider<PatientPresenter> patientPresenterProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise null arguments are
    // accepted.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert referralPresenterProvider != null;
    this.referralPresenterProvider = referralPresenterProvider;
    assert patientPresenterProvider != null;
    this.patientPresenterProvider = patientPresenterProvider;
  }

  @Override
  public void injectMembers(ReferralRecordDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base members are injected before the subclass fields, and get is called again on every
    // injectMembers call.
    baseInjector.injectMembers(instance);
    instance.referralPresenter = referralPresenterProvider.get();
    instance.patientPresenter = patientPresenterProvider.get();  
  }

  public static MembersInjector<ReferralRecordDetailActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ReferralPresenter> referralPresenterProvider, Provider<PatientPresenter> patientPresenterProvider) {  
    return new ReferralRecordDetailActivity_MembersInjector(baseInjector, referralPresenterProvider, patientPresenterProvider);
  }
}
