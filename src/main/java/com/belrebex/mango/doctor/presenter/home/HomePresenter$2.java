/*
 * Background task that refreshes the doctor through the doctor manager and discards the result.
 */
package com.belrebex.mango.doctor.presenter.home;

class HomePresenter$2 implements Runnable {
	final HomePresenter presenter;
	
	HomePresenter$2(final HomePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void run() {
		this.presenter.doctorManager.refreshDoctor();
	}
}
