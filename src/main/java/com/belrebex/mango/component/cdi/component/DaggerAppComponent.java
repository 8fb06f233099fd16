/*
 * Implements AppComponent over a single AppModule. The Builder requires that module, and
 * initialize wraps each of its four bindings in a factory provider that the matching getter calls.
 * No provider is wrapped in a caching provider, so AppModule, not this class, decides whether
 * repeated calls return the same object.
 */
package com.belrebex.mango.component.cdi.component;

import android.content.Context;

import com.belrebex.mango.component.cdi.module.AppModule;
import com.belrebex.mango.component.cdi.module.AppModule_AccountManagerFactory;
import com.belrebex.mango.component.cdi.module.AppModule_DoctorManagerFactory;
import com.belrebex.mango.component.cdi.module.AppModule_HttpApiProxyFactory;
import com.belrebex.mango.component.cdi.module.AppModule_ProvideApplicationContextFactory;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<HttpApiProxy> httpApiProxy;

  private Provider<AccountManager> accountManager;

  private Provider<DoctorManager> doctorManager;

  private Provider<Context> context;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All four factories share the builder's one AppModule instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.httpApiProxy = AppModule_HttpApiProxyFactory.create(builder.appModule);

    this.accountManager = AppModule_AccountManagerFactory.create(builder.appModule);

    this.doctorManager = AppModule_DoctorManagerFactory.create(builder.appModule);

    this.context = AppModule_ProvideApplicationContextFactory.create(builder.appModule);
  }

  /**
   * Every call goes back to the module with no caching, because the component carries no scope
   * annotation.
   */
  @Override
  public HttpApiProxy getHttpApiProxy() {
    return httpApiProxy.get();
  }

  @Override
  public AccountManager getAccountManager() {
    return accountManager.get();
  }

  @Override
  public DoctorManager getDoctorManager() {
    return doctorManager.get();
  }

  @Override
  public Context getContext() {
    return context.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * appModule has no default, so build throws IllegalStateException unless setAppModule was
     * called first; CDI.getAppComponent always calls it.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, so build's check only trips when this setter
     * was skipped.
     */
    public Builder setAppModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
