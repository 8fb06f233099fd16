/*
 * Fills the two injectable fields of a TestValuesManager: each injectMembers call asks
 * apiProxyProvider and accountManagerProvider for a value and assigns it to apiProxy and
 * accountManager. Whether those values are shared or fresh depends entirely on the providers
 * passed in. create and createInjector both build a new injector around the same two providers.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.component.http.HttpApiProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestValuesManager_MembersInjector implements MembersInjector<TestValuesManager> {
  private final Provider<HttpApiProxy> apiProxyProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public TestValuesManager_MembersInjector(
      Provider<HttpApiProxy> apiProxyProvider, Provider<AccountManager> accountManagerProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert apiProxyProvider != null;
    this.apiProxyProvider = apiProxyProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(TestValuesManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so TestValuesManager must keep them non-private and in
    // this package.
    instance.apiProxy = apiProxyProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<TestValuesManager> create(
      Provider<HttpApiProxy> apiProxyProvider, Provider<AccountManager> accountManagerProvider) {
    return new TestValuesManager_MembersInjector(apiProxyProvider, accountManagerProvider);
  }

  public static MembersInjector<TestValuesManager> createInjector(
      Provider<HttpApiProxy> apiProxyProvider, Provider<AccountManager> accountManagerProvider) {
    return create(apiProxyProvider, accountManagerProvider);
  }
}
