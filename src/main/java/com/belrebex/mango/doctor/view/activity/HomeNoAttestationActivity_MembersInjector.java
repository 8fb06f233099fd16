/*
 * Fills HomeNoAttestationActivity's injected fields. injectMembers first runs the BaseActivity
 * injector and then takes a HomePresenter and a PatientManager from their providers. create is a
 * static factory with the same three arguments as the constructor.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNoAttestationActivity_MembersInjector
		implements MembersInjector<HomeNoAttestationActivity> {

	private final MembersInjector<BaseActivity> baseInjector;
	private final Provider<HomePresenter> homePresenterProvider;
	private final Provider<PatientManager> patientManagerProvider;

	public HomeNoAttestationActivity_MembersInjector(
			MembersInjector<BaseActivity> baseInjector,
			Provider<HomePresenter> homePresenterProvider,
			Provider<PatientManager> patientManagerProvider) {
		// These asserts reject null arguments only when Java assertions are enabled; otherwise a
		// null is stored and fails later in injectMembers.
		assert baseInjector != null;
		this.baseInjector = baseInjector;
		assert homePresenterProvider != null;
		this.homePresenterProvider = homePresenterProvider;
		assert patientManagerProvider != null;
		this.patientManagerProvider = patientManagerProvider;
	}

	@Override
	public void injectMembers(HomeNoAttestationActivity instance) {
		// A null target throws before any injector or provider is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Superclass fields are injected before this class's own fields.
		baseInjector.injectMembers(instance);
		// Each injectMembers call asks the providers again; whether the same instance comes back
		// depends on the provider's scope.
		instance.homePresenter = homePresenterProvider.get();
		instance.patientManager = patientManagerProvider.get();
	}

	public static MembersInjector<HomeNoAttestationActivity> create(
			MembersInjector<BaseActivity> baseInjector,
			Provider<HomePresenter> homePresenterProvider,
			Provider<PatientManager> patientManagerProvider) {
		return new HomeNoAttestationActivity_MembersInjector(
				baseInjector, homePresenterProvider, patientManagerProvider);
	}
}
