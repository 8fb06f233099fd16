/*
 * Builds an OtherComponent whose constructor keeps no reference to the builder and injects
 * nothing. build() replaces a missing OtherModule with a new one and requires an AppComponent,
 * throwing IllegalStateException without it.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.OtherModule;

public final class DaggerOtherComponent implements OtherComponent {
  private DaggerOtherComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private OtherModule otherModule;

    private Builder() {
    }

    /**
     * An OtherModule is optional here, but an AppComponent must be set first.
     */
    public OtherComponent build() {
      if (otherModule == null) {
        this.otherModule = new OtherModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerOtherComponent(this);
    }

    /**
     * Both setters reject null with a NullPointerException naming the parameter and return this
     * builder for chaining.
     */
    public Builder setOtherModule(OtherModule otherModule) {
      if (otherModule == null) {
        throw new NullPointerException("otherModule");
      }
      this.otherModule = otherModule;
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
