/*
 * Fills ServerMainActivity's injected fields. injectMembers first runs the BaseActivity injector,
 * then sets doctorManager and serverPackagePresenter from their providers, calling get() on each
 * provider on every injection. The constructor's asserts check the three dependencies only when
 * assertions are enabled; otherwise a null passes through and fails later in injectMembers. A null
 * instance is rejected with a NullPointerException before any field is written. create is a static
 * factory that returns a new injector built from the same three arguments.
 */
package com.belrebex.mango.doctor.view.activity.me;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerMainActivity_MembersInjector implements MembersInjector<ServerMainActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<DoctorManager> doctorManagerProvider;
    private final Provider<ServerPackagePresenter> presenterProvider;

    public ServerMainActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<DoctorManager> doctorManagerProvider, Provider<ServerPackagePresenter> presenterProvider) {
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert doctorManagerProvider != null;
        this.doctorManagerProvider = doctorManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ServerMainActivity instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");

        baseMembersInjector.injectMembers(instance);
        instance.doctorManager = doctorManagerProvider.get();
        instance.serverPackagePresenter = presenterProvider.get();
    }

    public static MembersInjector<ServerMainActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<DoctorManager> doctorManagerProvider, Provider<ServerPackagePresenter> presenterProvider) {
        return new ServerMainActivity_MembersInjector(baseMembersInjector, doctorManagerProvider, presenterProvider);
    }
}
