package com.belrebex.mango.doctor.view.widget.pullrefresh;

import android.view.View;

/**
 * Container that wraps a refreshable view of type T and holds optional header and footer loading
 * layouts.
 */
public abstract interface IPullToRefresh<T extends View> {

    boolean isPullRefreshEnabled();

    boolean isPullLoadEnabled();

    boolean isScrollLoadEnabled();

    LoadingLayout getFooterLoadingLayout();

    LoadingLayout getHeaderLoadingLayout();

    /**
     * Get Refreshable View,
     *
     * @return The View which added in pull to refresh view.
     */
    T getRefreshableView();

    void setLastUpdatedLabel(CharSequence label);

    /**
     * Set OnRefreshListener for Pull-to-Refresh View
     */
    void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<T> refreshListener);

    void setPullLoadEnabled(boolean pullLoadEnabled);

    void setPullRefreshEnabled(boolean pullRefreshEnabled);

    /**
     * Sets the Scroll Load
     */
    void setScrollLoadEnabled(boolean scrollLoadEnabled);

    void triggerRefresh();

    void triggerLoad();

}
