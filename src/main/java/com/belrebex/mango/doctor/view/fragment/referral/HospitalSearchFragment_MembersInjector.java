/*
 * Fills the dependencies of a HospitalSearchFragment. It runs the BaseFragment injector first,
 * then sets hospitalManager from its provider, so each call gets a fresh get() result. A null
 * instance throws a NullPointerException. The constructor checks its arguments only by assertions,
 * and create is a static factory that wraps the constructor.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.HospitalManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalSearchFragment_MembersInjector implements MembersInjector<HospitalSearchFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<HospitalManager> hospitalManagerProvider;

  public HospitalSearchFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<HospitalManager> hospitalManagerProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert hospitalManagerProvider != null;
    this.hospitalManagerProvider = hospitalManagerProvider;
  }

  @Override
  public void injectMembers(HospitalSearchFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.hospitalManager = hospitalManagerProvider.get();
  }

  public static MembersInjector<HospitalSearchFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<HospitalManager> hospitalManagerProvider) { 
    return new HospitalSearchFragment_MembersInjector(baseInjector, hospitalManagerProvider);
  }
}
