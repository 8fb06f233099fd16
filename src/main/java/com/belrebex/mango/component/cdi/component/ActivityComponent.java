/*
 * Declares an activity-scoped component that depends on the AppComponent and exposes only the
 * Activity supplied through ActivityModule.
 */
package com.belrebex.mango.component.cdi.component;

import android.app.Activity;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity();
}
