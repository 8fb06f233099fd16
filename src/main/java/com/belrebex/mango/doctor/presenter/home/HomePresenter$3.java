/*
 * Task behind HomePresenter.loadTopCards: it asks the home manager for the top cards, passing the
 * flag through unchanged, and posts the list in a GetTopCardEvent.
 */
package com.belrebex.mango.doctor.presenter.home;

import com.belrebex.mango.component.event.GetTopCardEvent;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;

import java.util.List;

class HomePresenter$3 implements Runnable {
	final HomePresenter presenter;
	/**
	 * Copied from the isFromWeb argument of HomePresenter.loadTopCards.
	 */
	final boolean forceRefresh;
	
	HomePresenter$3(final HomePresenter presenter, final boolean forceRefresh) {
		this.presenter = presenter;
		this.forceRefresh = forceRefresh;
	}
	
	public void run() {
		final List<TopCardEntity> topCardEntities = this.presenter.homeManager.loadTopCards(this.forceRefresh);
		this.presenter.postEvent(new GetTopCardEvent(topCardEntities));
	}
}
