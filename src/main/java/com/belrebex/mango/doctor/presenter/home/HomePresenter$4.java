/*
 * Task behind HomePresenter.loadFeeds: it takes the current doctor's id, loads that doctor's feeds
 * through the home manager, and posts only the result's data in a GetFeedsEvent.
 */
package com.belrebex.mango.doctor.presenter.home;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.event.GetFeedsEvent;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;

import java.util.List;

class HomePresenter$4 implements Runnable {
	final HomePresenter presenter;
	
	HomePresenter$4(final HomePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void run() {
		final String id = this.presenter.doctorManager.getDoctor().getId();
		final ApiResult<List<FeedsEntity>> result = this.presenter.homeManager.loadFeeds(id);
		this.presenter.postEvent(new GetFeedsEvent(result.getData()));
	}
}
