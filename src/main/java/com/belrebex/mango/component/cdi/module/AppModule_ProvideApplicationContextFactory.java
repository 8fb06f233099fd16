/*
 * Supplies a Context by asking the held module on every get, with no caching, and turns a null
 * result into a NullPointerException.
 */
package com.belrebex.mango.component.cdi.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Delegates each get to AppModule.provideContext, which always returns the App itself.
 */
public final  class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {  
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModule module) {  
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
