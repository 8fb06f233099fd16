package com.belrebex.mango.doctor.view.widget.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base for header and footer. It keeps the current and previous state and sends each change to one
 * overridable hook.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private State state = State.NONE;
    private State preState = State.NONE;

    private View loadingView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // createLoadingView runs inside this constructor, before subclass fields are set.
        // Implementations may only inflate, and subclasses look up views after super() returns.
        initLoadingView(context, attrs);
    }

    protected void initLoadingView(Context context, AttributeSet attrs)
    {
        loadingView = createLoadingView(context, attrs);

        // A null view fails construction immediately.
        if (null == loadingView) {
            throw new NullPointerException("Loading view can not be null.");
        }

        // Full width, with the height taken from the content. setLoadingShown later switches this
        // height between wrap and 0.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(loadingView, param);

    }

    /**
     * Show the Loading Layout if <var>show</var> equals true, else hide it.
     *
     * @param show Whether the Loading View should be shown
     */
    public void setLoadingShown(boolean show) {
        boolean isShown = getVisibility() == View.VISIBLE;

        // Nothing happens when already in the requested state. INVISIBLE and GONE both count as
        // hidden.
        if (show == isShown) {
            return;
        }

        final ViewGroup.LayoutParams lp = loadingView.getLayoutParams();

        // Without layout params the visibility is also left unchanged.
        if (null != lp) {
            if (show) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Zero height removes the space; INVISIBLE alone would keep it.
                lp.height = 0;
            }

            requestLayout();
            setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Same as {@link #setLoadingShown(boolean)}.
     */
    public void show(boolean show) {
        setLoadingShown(show);
    }

    public void setLastUpdatedLabel(CharSequence label) {

    }
    public void setLoadingDrawable(Drawable drawable) {

    }
    public void setPullLabel(CharSequence label) {

    }
    public void setRefreshingLabel(CharSequence label) {

    }
    public void setReleaseLabel(CharSequence label) {

    }

    /**
     * Changes the state and notifies onStateChanged when it differs from the current one.
     */
    public void setState(State state) {
        // Repeated states are ignored, so hooks fire once per transition. For example,
        // RESET→PULL_TO_REFRESH→PULL_TO_REFRESH leaves preState at RESET.
        if (this.state != state) {
            preState = this.state;
            this.state = state;
            onStateChanged(state, preState);
        }
    }

    public State getState() {
        return state;
    }

    public void onPull(float scale) {
    }

    protected State getPreState() {
        return preState;
    }

    protected void onStateChanged(State newState, State oldState) {
        // NONE and LOADING have no case, so only the state fields change.
        switch (newState) {
            case RESET:
                onReset();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
        }
    }

    protected void onReset() {

    }

    protected void onPullToRefresh() {

    }

    protected void onReleaseToRefresh() {

    }

    protected void onRefreshing() {

    }

    protected void onNoMoreData() {

    }

    /**
     * Create a view to represent the Loading view
     *
     * @param context The Context to create the view with
     * @param attrs   Set of attributes
     * @return View which represents the Loading Layout
     */
    protected abstract View createLoadingView(final Context context, final AttributeSet attrs);

    /**
     * Returns the height of the content, in pixels.
     *
     * @return Height of the content, in pixels
     */
    public abstract int getContentSize();
}
