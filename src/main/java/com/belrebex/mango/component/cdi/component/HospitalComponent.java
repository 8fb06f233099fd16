/*
 * Declares a Dagger component for the hospital screens, built on the app component and the
 * activity and hospital modules. Each method fills the injected members of an activity or fragment
 * the caller already created, and @PerActivity ties any bindings with that scope to one component
 * instance.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.HospitalModule;
import com.belrebex.mango.doctor.view.activity.HospitalActivity;
import com.belrebex.mango.doctor.view.activity.HospitalDetailActivity;
import com.belrebex.mango.doctor.view.activity.hospital.HospitalExpertActivity;
import com.belrebex.mango.doctor.view.fragment.referral.CityChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.referral.HospitalSearchFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules ={ActivityModule.class, HospitalModule.class})
public interface HospitalComponent {

    void injectHospitalActivity(HospitalActivity hospitalActivity);

    void injectHospitalDetailActivity(HospitalDetailActivity hospitalDetailActivity);

    void injectHospitalExpertActivity(HospitalExpertActivity hospitalExpertActivity);

    // These two fragments live in the referral package but are injected through this component,
    // not the referral one.
    void injectCityChoiceFragment(CityChoiceFragment cityChoiceFragment);

    void injectHospitalSearchFragment(HospitalSearchFragment hospitalSearchFragment);
}
