/*
 * Implements ActivityComponent. The Builder collects an ActivityModule and an AppComponent, and
 * build checks that both were set. The constructor then turns the module into a provider that
 * getActivity queries on every call.
 */
package com.belrebex.mango.component.cdi.component;

import android.app.Activity;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.ActivityModule_ActivityFactory;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> activity;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory keeps the builder's module, so each getActivity call asks that same
    // ActivityModule for its Activity.
    this.activity = ActivityModule_ActivityFactory.create(builder.activityModule);
  }

  @Override
  public Activity getActivity() {
    return activity.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called; otherwise this throws IllegalStateException naming the
     * missing value.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A null argument is rejected at once with NullPointerException, so build's own check only
     * catches a setter that was never called.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
