/*
 * Dagger module that supplies the Activity passed to its constructor, returning that same instance
 * on every request.
 */
package com.belrebex.mango.component.cdi.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

}
