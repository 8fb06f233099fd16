/*
 * Fills LoginManager's injected apiProxy field from a provider, once for each instance passed in.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.component.http.HttpApiProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginManager_MembersInjector implements MembersInjector<LoginManager> {
  private final Provider<HttpApiProxy> apiProxyProvider;

  public LoginManager_MembersInjector(Provider<HttpApiProxy> apiProxyProvider) {  
    assert apiProxyProvider != null;
    this.apiProxyProvider = apiProxyProvider;
  }

  @Override
  public void injectMembers(LoginManager instance) {  
    if (instance == null) {
      // A null instance is rejected with an exception rather than skipped.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances share one proxy depends on the
    // provider's scope.
    instance.apiProxy = apiProxyProvider.get();
  }

  public static MembersInjector<LoginManager> create(Provider<HttpApiProxy> apiProxyProvider) {
    return new LoginManager_MembersInjector(apiProxyProvider);
  }
}
