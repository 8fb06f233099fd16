/*
 * Fills the injected fields of a SettingActivity: injectMembers first runs the BaseActivity
 * injector on the instance, then takes an AccountManager from the provider, so base-class fields
 * are set before the subclass field.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<AccountManager> accountManagerProvider;

    public SettingActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<AccountManager> accountManagerProvider) {
        // These asserts check only when the JVM runs with assertions enabled; otherwise a null
        // argument is stored as is.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    public void injectMembers(SettingActivity instance) {
        // A null target is rejected up front, before the base injector sees it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.accountManager = this.accountManagerProvider.get();
        }
    }

    public static MembersInjector<SettingActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<AccountManager> accountManagerProvider) {
        return new SettingActivity_MembersInjector(baseInjector, accountManagerProvider);
    }
}
