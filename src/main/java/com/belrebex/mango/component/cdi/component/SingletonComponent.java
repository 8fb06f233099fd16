/*
 * Declares the members-injection methods for a set of activities and fragments, the push
 * dispatcher service and the message handler manager, scoped with PerActivity and depending on
 * AppComponent. DaggerSingletonComponent implements it, building its graph once per instance so
 * that scoped objects such as the HomePresenter are shared by everything one instance injects.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.SingletonModule;
import com.belrebex.mango.doctor.biz.push.MessageHandlerManager;
import com.belrebex.mango.doctor.service.PushDispatcherService;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;
import com.belrebex.mango.doctor.view.fragment.HomeFragment;
import com.belrebex.mango.doctor.view.fragment.HomeFragment2;
import com.belrebex.mango.doctor.view.fragment.MeFragment;
import com.belrebex.mango.doctor.view.fragment.PatientFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,
        modules = {SingletonModule.class})
public interface SingletonComponent {

    void inject(HomeActivity activity);

    void inject(HomeFragment fragment);

    void inject(HomeFragment2 fragment);

    void inject(MeFragment fragment);

    void inject(PatientFragment fragment);

    void inject(SettingActivity activity);

    void inject(DoctorMyInformationActivity activity);

    void inject(PushDispatcherService service);

    void inject(MessageHandlerManager manager);

}
