package com.belrebex.mango.doctor.view.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrebex.mango.doctor.view.widget.pullrefresh.ILoadingLayout.State;

/**
 * Vertical container of a header LoadingLayout, the refreshable view T and a footer
 * LoadingLayout. The header and footer sit outside the visible area (negative padding); pulling
 * the refreshable view past its top scrolls the header in (PULL_TO_REFRESH, then
 * RELEASE_TO_REFRESH past the header's height), and releasing it there starts a refresh
 * (REFRESHING) and calls the listener's onPullDownToRefresh. Pulling past the bottom does the same
 * with the footer and onPullUpToRefresh, when pull loading is enabled. The owner ends a refresh
 * with onPullDownRefreshComplete (onRefreshComplete) and a load with onPullUpRefreshComplete
 * (onReset).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    /**
     * Receives the refresh (pull down) and load (pull up) requests. The base class calls
     * onPullDownToRefresh and onPullUpToRefresh; the other methods are the names some screens
     * implement instead, reached through the defaults: onPullDownToRefresh goes on to onRefresh,
     * onPullUpToRefresh to onPullUpToLoadMore and then to onPullUpRefresh.
     */
    public interface OnRefreshListener<V extends View> {

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onPullUpToLoadMore(refreshView);
        }

        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullUpToLoadMore(PullToRefreshBase<V> refreshView) {
            onPullUpRefresh(refreshView);
        }

        default void onPullUpRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    /**
     * Hears how far the header is pulled out, in pixels (positive downward), and when it has gone
     * back to rest.
     */
    public interface OnPullOffset {
        void onPullReset(float offSet);

        void onPullOffset(float offSet);
    }

    /**
     * Duration of the scroll back, in milliseconds.
     */
    private static final int SCROLL_DURATION = 150;
    /**
     * The finger moves this many times as far as the header does.
     */
    private static final float OFFSET_RADIO = 2.5f;

    private float lastMotionY = -1;
    private OnRefreshListener<T> refreshListener;
    private OnPullOffset onPullOffset;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int headerHeight;
    private int footerHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean interceptEventEnable = true;
    private boolean isHandledTouchEvent = false;
    private int touchSlop;
    private State pullDownState = State.NONE;
    private State pullUpState = State.NONE;
    T refreshableView;
    private SmoothScrollRunnable smoothScrollRunnable;
    private FrameLayout refreshableViewWrapper;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = createHeaderLoadingLayout(context, attrs);
        footerLayout = createFooterLoadingLayout(context, attrs);
        refreshableView = createRefreshableView(context, attrs);

        if (null == refreshableView) {
            throw new NullPointerException("Refreshable view can not be null.");
        }

        addRefreshableView(context, refreshableView);
        addHeaderAndFooter(context);

        // The header and footer sizes are known after the first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLoadingViewsSize();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Hides the header above and the footer below the visible area through negative padding.
     */
    private void refreshLoadingViewsSize() {
        int headerContentHeight = (null != headerLayout) ? headerLayout.getContentSize() : 0;
        int footerContentHeight = (null != footerLayout) ? footerLayout.getContentSize() : 0;

        headerHeight = Math.max(headerContentHeight, 0);
        footerHeight = Math.max(footerContentHeight, 0);

        int headerMeasured = (null != headerLayout) ? headerLayout.getMeasuredHeight() : 0;
        int footerMeasured = (null != footerLayout) ? footerLayout.getMeasuredHeight() : 0;
        if (0 == footerMeasured) {
            footerMeasured = footerHeight;
        }

        setPadding(getPaddingLeft(), -headerMeasured, getPaddingRight(), -footerMeasured);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        refreshLoadingViewsSize();
        refreshRefreshableViewSize(w, h);

        // The new sizes take effect in the next layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.VERTICAL != orientation) {
            throw new IllegalArgumentException("This class only supports VERTICAL orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isInterceptTouchEventEnabled()) {
            return false;
        }

        if (!isPullLoadEnabled() && !isPullRefreshEnabled()) {
            return false;
        }

        final int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }

        if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                final float absDiff = Math.abs(deltaY);
                // Past the touch slop, or while a refresh or load runs, the pull takes the event.
                if (absDiff > touchSlop || isPullRefreshing() || isPullLoading()) {
                    lastMotionY = event.getY();
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Pulling down, or moving a header that is already out.
                        isHandledTouchEvent = (Math.abs(getScrollYValue()) > 0 || deltaY > 0.5f);
                        // Lets the refreshable view drop its pressed state.
                        if (isHandledTouchEvent) {
                            refreshableView.onTouchEvent(event);
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        isHandledTouchEvent = (Math.abs(getScrollYValue()) > 0 || deltaY < -0.5f);
                    }
                }
                break;

            default:
                break;
        }

        return isHandledTouchEvent;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = ev.getY();
                isHandledTouchEvent = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getY() - lastMotionY;
                lastMotionY = ev.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    isHandledTouchEvent = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isHandledTouchEvent) {
                    isHandledTouchEvent = false;
                    if (isReadyForPullDown()) {
                        if (pullRefreshEnabled && (pullDownState == State.RELEASE_TO_REFRESH)) {
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    } else if (isReadyForPullUp()) {
                        if (isPullLoadEnabled() && (pullUpState == State.RELEASE_TO_REFRESH)) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;

            default:
                break;
        }

        return handled;
    }

    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled && (null != headerLayout);
    }

    @Override
    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && (null != footerLayout);
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnPullOffset(OnPullOffset onPullOffset) {
        this.onPullOffset = onPullOffset;
    }

    /**
     * Ends a pull-down refresh: the header scrolls back and returns to RESET.
     */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            pullDownState = State.RESET;
            onStateChanged(State.RESET, true);

            // The header state is reset once it has scrolled away, and touches are taken again.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInterceptTouchEventEnabled(true);
                    headerLayout.setState(State.RESET);
                }
            }, getSmoothScrollDuration());

            resetHeaderLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    /**
     * Ends a pull-up load: the footer scrolls back and returns to RESET.
     */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            pullUpState = State.RESET;
            onStateChanged(State.RESET, false);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInterceptTouchEventEnabled(true);
                    footerLayout.setState(State.RESET);
                }
            }, getSmoothScrollDuration());

            resetFooterLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    /**
     * Same as {@link #onPullDownRefreshComplete()}.
     */
    public void onRefreshComplete() {
        onPullDownRefreshComplete();
    }

    /**
     * Same as {@link #onPullUpRefreshComplete()}: the load footer goes back to rest.
     */
    public void onReset() {
        onPullUpRefreshComplete();
    }

    @Override
    public T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        if (null != headerLayout) {
            headerLayout.setLastUpdatedLabel(label);
        }

        if (null != footerLayout) {
            footerLayout.setLastUpdatedLabel(label);
        }
    }

    /**
     * Starts a refresh as if the user had pulled: the header scrolls in and, after the scroll, the
     * listener's onPullDownToRefresh runs.
     *
     * @param smoothScroll whether the header slides in
     * @param delayMillis  delay before the refresh starts
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int newScrollValue = -headerHeight;
                int duration = smoothScroll ? SCROLL_DURATION : 0;

                startRefreshing();
                smoothScrollTo(newScrollValue, duration, 0);
            }
        }, delayMillis);
    }

    /**
     * Same as {@link #doPullRefreshing(boolean, long)}.
     */
    public void autoRefresh(boolean smoothScroll, long delayMillis) {
        doPullRefreshing(smoothScroll, delayMillis);
    }

    @Override
    public void triggerRefresh() {
        doPullRefreshing(true, 0);
    }

    @Override
    public void triggerLoad() {
        startLoading();
    }

    /**
     * Creates the view that is pulled, e.g. a ListView.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its top, so that a pull down reveals the header.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * Whether the refreshable view shows its bottom, so that a pull up reveals the footer.
     */
    protected abstract boolean isReadyForPullUp();

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    protected long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    /**
     * Gives the wrapper of the refreshable view this layout's height, so that the header and
     * footer lie outside.
     */
    protected void refreshRefreshableViewSize(int width, int height) {
        if (null != refreshableViewWrapper) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
            if (lp.height != height) {
                lp.height = height;
                refreshableViewWrapper.requestLayout();
            }
        }
    }

    protected void addRefreshableView(Context context, T refreshableView) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, width, height);

        // A small fixed height until onSizeChanged gives the real one.
        height = 10;
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(width, height));
    }

    protected void addHeaderAndFooter(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        final LoadingLayout header = headerLayout;
        final LoadingLayout footer = footerLayout;

        if (null != header) {
            if (this == header.getParent()) {
                removeView(header);
            }
            addView(header, 0, params);
        }

        if (null != footer) {
            if (this == footer.getParent()) {
                removeView(footer);
            }
            addView(footer, -1, params);
        }
    }

    protected void pullHeaderLayout(float delta) {
        // Pushing the header back up beyond its rest position stops at 0.
        int oldScrollY = getScrollYValue();
        if (delta < 0 && (oldScrollY - delta) >= 0) {
            setScrollTo(0, 0);
            return;
        }

        setScrollBy(0, -(int) delta);

        if (null != headerLayout && 0 != headerHeight) {
            float scale = Math.abs(getScrollYValue()) / (float) headerHeight;
            headerLayout.onPull(scale);
        }

        int scrollY = Math.abs(getScrollYValue());
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            if (scrollY > headerHeight) {
                pullDownState = State.RELEASE_TO_REFRESH;
            } else {
                pullDownState = State.PULL_TO_REFRESH;
            }

            headerLayout.setState(pullDownState);
            onStateChanged(pullDownState, true);
        }
    }

    protected void pullFooterLayout(float delta) {
        int oldScrollY = getScrollYValue();
        if (delta > 0 && (oldScrollY - delta) <= 0) {
            setScrollTo(0, 0);
            return;
        }

        setScrollBy(0, -(int) delta);

        if (null != footerLayout && 0 != footerHeight) {
            float scale = Math.abs(getScrollYValue()) / (float) footerHeight;
            footerLayout.onPull(scale);
        }

        int scrollY = Math.abs(getScrollYValue());
        if (isPullLoadEnabled() && !isPullLoading()) {
            if (scrollY > footerHeight) {
                pullUpState = State.RELEASE_TO_REFRESH;
            } else {
                pullUpState = State.PULL_TO_REFRESH;
            }

            footerLayout.setState(pullUpState);
            onStateChanged(pullUpState, false);
        }
    }

    /**
     * Scrolls the header back: to its full height while refreshing, otherwise away.
     */
    protected void resetHeaderLayout() {
        final int scrollY = Math.abs(getScrollYValue());
        final boolean refreshing = isPullRefreshing();

        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(0);
            return;
        }

        if (refreshing) {
            smoothScrollTo(-headerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    protected void resetFooterLayout() {
        int scrollY = Math.abs(getScrollYValue());
        boolean isPullLoading = isPullLoading();

        if (isPullLoading && scrollY <= footerHeight) {
            smoothScrollTo(0);
            return;
        }

        if (isPullLoading) {
            smoothScrollTo(footerHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    protected boolean isPullRefreshing() {
        return (pullDownState == State.REFRESHING);
    }

    protected boolean isPullLoading() {
        return (pullUpState == State.REFRESHING);
    }

    /**
     * Moves to REFRESHING and, once the header has had time to settle, calls the listener.
     */
    protected void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }

        pullDownState = State.REFRESHING;
        onStateChanged(State.REFRESHING, true);

        if (null != headerLayout) {
            headerLayout.setState(State.REFRESHING);
        }

        if (null != refreshListener) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshListener) {
                        refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                    }
                }
            }, getSmoothScrollDuration());
        }
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }

        pullUpState = State.REFRESHING;
        onStateChanged(State.REFRESHING, false);

        if (null != footerLayout) {
            footerLayout.setState(State.REFRESHING);
        }

        if (null != refreshListener) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshListener) {
                        refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }
            }, getSmoothScrollDuration());
        }
    }

    /**
     * Hook for subclasses: the pull-down (header) or pull-up (footer) state changed.
     */
    protected void onStateChanged(State state, boolean isPullDown) {
    }

    private void setScrollTo(int x, int y) {
        scrollTo(x, y);
    }

    private void setScrollBy(int x, int y) {
        scrollBy(x, y);
    }

    private int getScrollYValue() {
        return getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onPullOffset != null) {
            // Only the header's offset (scrolled above 0) is reported.
            if (t < 0) {
                onPullOffset.onPullOffset(-t);
            } else if (oldt < 0) {
                onPullOffset.onPullReset(0);
            }
        }
    }

    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, getSmoothScrollDuration(), 0);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        if (null != smoothScrollRunnable) {
            smoothScrollRunnable.stop();
        }

        int oldScrollValue = this.getScrollYValue();
        boolean post = (oldScrollValue != newScrollValue);
        if (post) {
            smoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
        }

        if (post) {
            if (delayMillis > 0) {
                postDelayed(smoothScrollRunnable, delayMillis);
            } else {
                post(smoothScrollRunnable);
            }
        }
    }

    private void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEventEnable = enabled;
    }

    private boolean isInterceptTouchEventEnabled() {
        return interceptEventEnable;
    }

    /**
     * Scrolls this layout from one y to another over the duration, decelerating.
     */
    final class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator;
        private final int scrollToY;
        private final int scrollFromY;
        private final long duration;
        private boolean continueRunning = true;
        private long startTime = -1;
        private int currentY = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration) {
            scrollFromY = fromY;
            scrollToY = toY;
            this.duration = duration;
            interpolator = new DecelerateInterpolator();
        }

        @Override
        public void run() {
            if (duration <= 0) {
                setScrollTo(0, scrollToY);
                return;
            }

            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                final long oneSecond = 1000;
                long normalizedTime = (oneSecond * (System.currentTimeMillis() - startTime)) / duration;
                normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);

                final int deltaY = Math.round((scrollFromY - scrollToY)
                        * interpolator.getInterpolation(normalizedTime / (float) oneSecond));
                currentY = scrollFromY - deltaY;

                setScrollTo(0, currentY);
            }

            if (continueRunning && scrollToY != currentY) {
                PullToRefreshBase.this.postDelayed(this, 16);
            }
        }

        public void stop() {
            continueRunning = false;
            removeCallbacks(this);
        }
    }
}
