/*
 * Dagger members injector for HospitalExpertActivity. It first runs the BaseActivity injector on
 * the instance, then fills hospitalManager from its provider. create builds one from the two
 * dependencies, which the constructor asserts are non-null when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity.hospital;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.HospitalManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalExpertActivity_MembersInjector implements MembersInjector<HospitalExpertActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<HospitalManager> hospitalManagerProvider;

    public HospitalExpertActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<HospitalManager> hospitalManagerProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert hospitalManagerProvider != null;
        this.hospitalManagerProvider = hospitalManagerProvider;
    }

    @Override
    public void injectMembers(HospitalExpertActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first, so the superclass's fields are set before the subclass
        // field.
        baseInjector.injectMembers(instance);
        instance.hospitalManager = hospitalManagerProvider.get();
    }

    public static MembersInjector<HospitalExpertActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<HospitalManager> hospitalManagerProvider) {
        return new HospitalExpertActivity_MembersInjector(baseInjector, hospitalManagerProvider);
    }
}
