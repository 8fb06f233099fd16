/*
 * Task behind HomePresenter.sign: it calls the home manager's signDown and posts the whole
 * ApiResult in a SignEvent, leaving success handling to the listener.
 */
package com.belrebex.mango.doctor.presenter.home;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.event.SignEvent;
import com.belrebex.mango.doctor.model.domain.me.SignDO;

class HomePresenter$6 implements Runnable {
	final HomePresenter presenter;
	
	HomePresenter$6(final HomePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void run() {
		final ApiResult<SignDO> result = this.presenter.homeManager.signDown();
		this.presenter.postEvent(new SignEvent(result));
	}
}
