/*
 * Declares a per-activity Dagger component over AppComponent, ActivityModule and the empty
 * SettingModule, which injects three activities, including ModifyPhoneNumActivity from the account
 * package.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.SettingModule;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, SettingModule.class})
public interface SettingComponent {
	// Each method takes the exact activity type, so subclasses get injected only up to that type.
	void injectSettingActivity(SettingActivity settingActivity);

	void injectAboutActivity(AboutActivity aboutActivity);

	void injectModifyPhoneNumActivity(ModifyPhoneNumActivity modifyPhoneNumActivity);
}
