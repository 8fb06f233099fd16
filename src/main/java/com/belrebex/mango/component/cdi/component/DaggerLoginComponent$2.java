/*
 * Forwards each get to the AppComponent's getHttpApiProxy, with the AppComponent read from the
 * builder once at construction. A null result throws NullPointerException rather than being passed
 * on to LoginManager's injector.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.http.HttpApiProxy;

import dagger.internal.Factory;

class DaggerLoginComponent$2 implements Factory<HttpApiProxy> {
  private final AppComponent appComponent;

  DaggerLoginComponent$2(
      DaggerLoginComponent component,
      DaggerLoginComponent.Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public HttpApiProxy get() {
    HttpApiProxy provided = appComponent.getHttpApiProxy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
