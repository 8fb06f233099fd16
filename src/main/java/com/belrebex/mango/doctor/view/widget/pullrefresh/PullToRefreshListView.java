package com.belrebex.mango.doctor.view.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

import com.belrebex.mango.doctor.view.widget.pullrefresh.ILoadingLayout.State;

/**
 * Pull-to-refresh around a ListView. With scroll loading enabled, a footer row is added to the
 * list and reaching the end of the list starts a load (onPullUpToRefresh) by itself, until
 * setHasMoreData(false) puts the footer into NO_MORE_DATA.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {

    private ListView listView;
    /**
     * The footer row inside the list, used for scroll loading.
     */
    private LoadingLayout loadMoreFooterLayout;
    private OnScrollListener scrollListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context);
        listView = view;
        view.setOnScrollListener(this);
        return view;
    }

    /**
     * Whether more pages can be loaded; false shows the "no more data" footer and stops scroll
     * loading.
     */
    public void setHasMoreData(boolean hasMoreData) {
        if (null != loadMoreFooterLayout) {
            loadMoreFooterLayout.setState(hasMoreData ? State.RESET : State.NO_MORE_DATA);
        }

        LoadingLayout footerLoadingLayout = getFooterLoadingLayout();
        if (null != footerLoadingLayout && footerLoadingLayout != loadMoreFooterLayout) {
            footerLoadingLayout.setState(hasMoreData ? State.RESET : State.NO_MORE_DATA);
        }
    }

    /**
     * Listener of the inner list's scrolling; this view keeps the list's own listener slot.
     */
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected void startLoading() {
        super.startLoading();

        if (null != loadMoreFooterLayout) {
            loadMoreFooterLayout.setState(State.REFRESHING);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();

        // Also clears NO_MORE_DATA: screens call this before setHasMoreData for each new page.
        if (null != loadMoreFooterLayout) {
            loadMoreFooterLayout.setState(State.RESET);
        }
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        if (isScrollLoadEnabled() == scrollLoadEnabled) {
            return;
        }

        super.setScrollLoadEnabled(scrollLoadEnabled);

        if (scrollLoadEnabled) {
            if (null == loadMoreFooterLayout) {
                loadMoreFooterLayout = new FooterLoadingLayout(getContext());
            }

            if (null == loadMoreFooterLayout.getParent()) {
                listView.addFooterView(loadMoreFooterLayout, null, false);
            }
            loadMoreFooterLayout.setLoadingShown(true);
        } else {
            if (null != loadMoreFooterLayout) {
                loadMoreFooterLayout.setLoadingShown(false);
            }
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (isScrollLoadEnabled() && loadMoreFooterLayout != null) {
            return loadMoreFooterLayout;
        }

        return super.getFooterLoadingLayout();
    }

    @Override
    protected boolean isPullLoading() {
        if (isScrollLoadEnabled() && loadMoreFooterLayout != null) {
            return super.isPullLoading() || loadMoreFooterLayout.getState() == State.REFRESHING;
        }
        return super.isPullLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && hasMoreData()) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                if (isReadyForPullUp() && !isPullLoading()) {
                    startLoading();
                }
            }
        }

        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Whether a further page may be loaded.
     */
    private boolean hasMoreData() {
        return !((null != loadMoreFooterLayout) && (loadMoreFooterLayout.getState() == State.NO_MORE_DATA));
    }

    /**
     * True for an empty list, or when the first row is shown with its top in view.
     */
    private boolean isFirstItemVisible() {
        final Adapter adapter = listView.getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;
        }

        int mostTop = (listView.getChildCount() > 0) ? listView.getChildAt(0).getTop() : 0;
        return listView.getFirstVisiblePosition() == 0 && mostTop >= 0;
    }

    /**
     * True for an empty list, or when the last row is shown with its bottom in view.
     */
    private boolean isLastItemVisible() {
        final Adapter adapter = listView.getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;
        }

        final int lastItemPosition = adapter.getCount() - 1;
        final int lastVisiblePosition = listView.getLastVisiblePosition();

        // The footer row counts as the last item, so one row before it is enough.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - listView.getFirstVisiblePosition();
            final int childCount = listView.getChildCount();
            final int index = Math.min(childIndex, childCount - 1);
            final View lastVisibleChild = listView.getChildAt(index);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= listView.getBottom();
            }
        }

        return false;
    }
}
