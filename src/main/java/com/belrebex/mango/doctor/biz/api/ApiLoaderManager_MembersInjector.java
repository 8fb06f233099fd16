package com.belrebex.mango.doctor.biz.api;

import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader;
import com.belrebex.mango.doctor.biz.api.loader.PatientListLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets patientListLoader, then patientGroupLoader, each from its own provider.
 */
public final class ApiLoaderManager_MembersInjector implements MembersInjector<ApiLoaderManager> {
  private final Provider<PatientListLoader> patientListLoaderProvider;
  private final Provider<PatientGroupLoader> patientGroupLoaderProvider;

  public ApiLoaderManager_MembersInjector(Provider<PatientListLoader> patientListLoaderProvider,
      Provider<PatientGroupLoader> patientGroupLoaderProvider) {
    assert patientListLoaderProvider != null;
    this.patientListLoaderProvider = patientListLoaderProvider;
    assert patientGroupLoaderProvider != null;
    this.patientGroupLoaderProvider = patientGroupLoaderProvider;
  }

  @Override
  public void injectMembers(ApiLoaderManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.patientListLoader = patientListLoaderProvider.get();
    instance.patientGroupLoader = patientGroupLoaderProvider.get();
  }

  public static MembersInjector<ApiLoaderManager> create(
      Provider<PatientListLoader> patientListLoaderProvider,
      Provider<PatientGroupLoader> patientGroupLoaderProvider) {
    return new ApiLoaderManager_MembersInjector(patientListLoaderProvider, patientGroupLoaderProvider);
  }
}
