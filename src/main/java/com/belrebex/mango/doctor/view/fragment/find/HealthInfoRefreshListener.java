/*
 * Turns list gestures into page loads. Pulling down reloads from index 0, while loading more asks
 * from fragment.nextNumber, the index just after the rows already shown.
 */
package com.belrebex.mango.doctor.view.fragment.find;

import android.widget.ListView;

import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;

class HealthInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HealthInfoFragment fragment;

    HealthInfoRefreshListener(final HealthInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        Tags.App.debug("categoryId:" + this.fragment.categoryId);
        this.fragment.loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        // Only HealthInfoPageTask advances nextNumber, and only after a non-empty result, so after
        // an empty or failed load the next request asks for the same start index again.
        this.fragment.loadPage(this.fragment.nextNumber);
    }
}
