/*
 * Fills SelectDateActivity's injected field: the BaseActivity injector runs first, then
 * doctorManager comes from its provider. A null target throws a NullPointerException. The
 * constructor asserts only check their arguments when Java assertions are enabled, and create
 * builds an injector from the same two arguments.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDateActivity_MembersInjector
		implements MembersInjector<SelectDateActivity> {

	private final MembersInjector<BaseActivity> baseInjector;
	private final Provider<DoctorManager> doctorManagerProvider;

	public SelectDateActivity_MembersInjector(
			MembersInjector<BaseActivity> baseInjector,
			Provider<DoctorManager> doctorManagerProvider) {
		assert baseInjector != null;
		this.baseInjector = baseInjector;
		assert doctorManagerProvider != null;
		this.doctorManagerProvider = doctorManagerProvider;
	}

	@Override
	public void injectMembers(SelectDateActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		baseInjector.injectMembers(instance);
		instance.doctorManager = doctorManagerProvider.get();
	}

	public static MembersInjector<SelectDateActivity> create(
			MembersInjector<BaseActivity> baseInjector,
			Provider<DoctorManager> doctorManagerProvider) {
		return new SelectDateActivity_MembersInjector(
				baseInjector, doctorManagerProvider);
	}
}
