package com.belrebex.mango.jobs.find;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;


/** Steps the find jobs share: the Find tab of Home, and a scroll to a list's end. */
final class FindSteps {

    private FindSteps() {
    }

    /** Logs an attested doctor in from the app's start and taps Home's third tab (Find). */
    static Activity findTab(String phone) {
        Activity home = AppRun.startLoggedIn(phone, true);
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        AppRun.waitUntil(() -> home.findViewById(com.belrebex.mango.doctor.R.id.yaopinView) != null);
        return home;
    }

    /**
     * Scrolls the pull list to its last row and ends the scroll there: the inner list tells its
     * scroll listener (the pull list itself) that scrolling is idle, as after a user's fling.
     */
    static void scrollToEnd(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        list.scrollListBy(list.getHeight() * list.getCount());
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
