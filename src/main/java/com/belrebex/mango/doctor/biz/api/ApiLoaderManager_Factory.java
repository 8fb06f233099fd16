package com.belrebex.mango.doctor.biz.api;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Each get builds a new ApiLoaderManager and fills its injected loaders before returning it.
 */
public final class ApiLoaderManager_Factory implements Factory<ApiLoaderManager> {
  private final MembersInjector<ApiLoaderManager> membersInjector;

  public ApiLoaderManager_Factory(MembersInjector<ApiLoaderManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ApiLoaderManager get() {
    ApiLoaderManager instance = new ApiLoaderManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ApiLoaderManager> create(MembersInjector<ApiLoaderManager> membersInjector) {
    return new ApiLoaderManager_Factory(membersInjector);
  }
}
