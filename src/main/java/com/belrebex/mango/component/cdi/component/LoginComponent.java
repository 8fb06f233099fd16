/*
 * Declares the members Dagger must fill for six login-flow screens, in a @PerActivity scope.
 * Bindings come from ActivityModule, LoginModule and only those objects AppComponent exposes
 * through its own methods. The abstract inject methods carry distinct names, and the default
 * overloads let a screen simply call inject(this).
 */
package com.belrebex.mango.component.cdi.component;

import android.app.Activity;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.LoginModule;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.GuideActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.view.activity.account.ResetPasswordActivity;
import com.belrebex.mango.doctor.view.activity.account.SendVCodeActivity;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;

import dagger.Component;

/**
 * Login-flow component, built by CDI.createLoginComponent for one activity. The screens call the
 * inject overloads, which hand over to the named inject methods that DaggerLoginComponent
 * implements.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, LoginModule.class})
public interface LoginComponent {
    // Exposes the Activity binding of this component's graph to whoever holds the component.
    Activity getActivity();

    void injectLoginActivity(LoginActivity activity);

    void injectSendVCodeActivity(SendVCodeActivity activity);

    void injectResetPasswordActivity(ResetPasswordActivity activity);

    void injectChatActivity(ChatActivity activity);

    void injectGuideActivity(GuideActivity activity);

    void injectAboutActivity(AboutActivity activity);

    // Overloads are chosen by the argument's compile-time type, so a screen must pass itself as
    // its own class. An Activity-typed variable matches none of them.
    default void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    default void inject(SendVCodeActivity activity) {
        injectSendVCodeActivity(activity);
    }

    default void inject(ResetPasswordActivity activity) {
        injectResetPasswordActivity(activity);
    }

    default void inject(ChatActivity activity) {
        injectChatActivity(activity);
    }

    default void inject(GuideActivity activity) {
        injectGuideActivity(activity);
    }

    default void inject(AboutActivity activity) {
        injectAboutActivity(activity);
    }
}
