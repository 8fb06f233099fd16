/*
 * Fills DrugManager's package-visible apiProxy and accountManager fields from two Providers;
 * injectMembers and injectFields do the same work, and a null target throws NullPointerException.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.component.http.HttpApiProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrugManager_MembersInjector implements MembersInjector<DrugManager> {
  private final Provider<HttpApiProxy> apiProxyProvider;
  private final Provider<AccountManager> accountManagerProvider;
  
  @Override
  public void injectMembers(DrugManager instance) {    
    injectFields(instance);
  }
  
  public DrugManager_MembersInjector(Provider<HttpApiProxy> apiProxyProvider, Provider<AccountManager> accountManagerProvider){  
    // Asserts only check with assertions enabled; a null provider would otherwise surface in
    // injectFields.
    assert apiProxyProvider != null;
    this.apiProxyProvider = apiProxyProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }
  
  public void injectFields(DrugManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");    
    }
    
    // Each provider's get() is called once per injected object, so the provider decides whether
    // objects are shared.
    instance.apiProxy = apiProxyProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }
  
  public static MembersInjector<DrugManager> create(Provider<HttpApiProxy> apiProxyProvider, Provider<AccountManager> accountManagerProvider) {    
    return new DrugManager_MembersInjector(apiProxyProvider, accountManagerProvider);
  }
}
