/*
 * Dagger factory that returns AppModule's HttpApiProxy on each get call, throwing a
 * NullPointerException if the module gives back null.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.component.http.HttpApiProxy;

import dagger.internal.Factory;

public final  class AppModule_HttpApiProxyFactory implements Factory<HttpApiProxy> {
  private final AppModule module;

  public AppModule_HttpApiProxyFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpApiProxy get() {  
    // The module made this proxy once in its constructor, so every get through the same module
    // returns the same object.
    HttpApiProxy provided = module.provideHttpApiProxy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HttpApiProxy> create(AppModule module) {  
    return new AppModule_HttpApiProxyFactory(module);
  }
}
