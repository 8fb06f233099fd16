/*
 * Dagger factory that gets the Activity from an ActivityModule on each get call, turning a null
 * result into a NullPointerException instead of passing it on.
 */
package com.belrebex.mango.component.cdi.module;

import android.app.Activity;

import dagger.internal.Factory;

public final  class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    Activity provided = module.provideActivity();
    // The provider method is not marked nullable, so a null here is treated as an error.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityModule_ActivityFactory(module);
  }
}
