/*
 * Declares a per-activity Dagger component whose methods fill the @Inject members of ten activity
 * classes. Bindings come from ActivityModule, from the empty MeModule, and from whatever
 * AppComponent exposes through its provision methods, because a component dependency shares only
 * what it exposes explicitly. A caller must build the component with an AppComponent instance and
 * an ActivityModule, then pass the activity to its matching method before reading any injected
 * field.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.MeModule;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity;
import com.belrebex.mango.doctor.view.activity.me.InfoUpdateActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.MyInfoActivity;
import com.belrebex.mango.doctor.view.activity.me.MyQrCodeActivity;
import com.belrebex.mango.doctor.view.activity.me.MyTaskActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, MeModule.class})
public interface MeComponent {
    // Dagger picks the method by the argument's declared type, so a subclass passed here gets only
    // the members declared on MyTaskActivity and its supertypes injected.
    void injectMyTaskActivity(MyTaskActivity myTaskActivity);

    void injectSelectOrganizationActivity(SelectOrganizationActivity selectOrganizationActivity);

    void injectMyInfoActivity(MyInfoActivity myInfoActivity);

    void injectInfoUpdateActivity(InfoUpdateActivity infoUpdateActivity);

    void injectServiceSubscribeActivity(ServiceSubscribeActivity serviceSubscribeActivity);

    void injectServiceRecordActivity(ServiceRecordActivity serviceRecordActivity);

    void injectMyQrCodeActivity(MyQrCodeActivity myQrCodeActivity);

    void injectInviteDoctorActivity(InviteDoctorActivity inviteDoctorActivity);

    void injectServerMainActivity(ServerMainActivity serverMainActivity);

    void injectDoctorMyAmendNameActivity(DoctorMyAmendNameActivity doctorMyAmendNameActivity);
}
