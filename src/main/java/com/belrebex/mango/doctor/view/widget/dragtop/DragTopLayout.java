/*
 * Lays out the top panel at the layout's top and the content at contentTop, the one value that
 * dragging, settling and programmatic moves all change. A ViewDragHelper moves the content
 * vertically; its callback clamps the position, stores it in contentTop, recomputes the slide
 * ratio and derives the panel state, and on release picks a resting place that computeScroll
 * animates toward frame by frame. Touch interception leaves gestures to the content while it can
 * still scroll up or while a collapsed panel is pushed upward. Open, close, toggle and settle
 * reuse the same helper, or set contentTop directly when not animating.
 */
package com.belrebex.mango.doctor.view.widget.dragtop;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrebex.mango.doctor.R;

/**
 * Two-child layout: the first child is a top panel, the second the content dragged over it. The
 * content rests below the panel (EXPANDED) or over it at the collapse offset (COLLAPSED); dragging
 * it down further than the panel's height stretches the panel, and releasing it beyond the refresh
 * ratio asks the listener to refresh. The listener hears the slide ratio (0 collapsed, 1
 * expanded, above 1 over-dragged) and state changes.
 */
public class DragTopLayout extends FrameLayout {

    /**
     * The ints match the values of the dtlOpen attribute.
     */
    public enum PanelState {
        COLLAPSED(0),
        EXPANDED(1),
        SLIDING(2);

        private final int asInt;

        PanelState(int i) {
            this.asInt = i;
        }

        /**
         * Any unknown value maps to EXPANDED, the same as 1, e.g. 7 gives EXPANDED.
         */
        static PanelState fromInt(int i) {
            switch (i) {
                case 0:
                    return COLLAPSED;
                case 2:
                    return SLIDING;
                case 1:
                default:
                    return EXPANDED;
            }
        }

        public int toInt() {
            return asInt;
        }
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        /**
         * @param ratio 0 collapsed, 1 expanded, more than 1 while over-dragged
         */
        void onPanelSlide(float ratio);

        /**
         * The content was released beyond the refresh ratio.
         */
        void onPanelRefresh();
    }

    /**
     * With a 200 px panel and no collapse offset, a ratio of 1.5 is a content top of 300 px.
     */
    private static final float DEFAULT_REFRESH_RATIO = 1.5f;
    /**
     * Passed to ViewDragHelper.create; higher values give a smaller touch slop before a drag
     * starts.
     */
    private static final float DEFAULT_SLIDE_SENSITIVITY = 1.0f;

    private ViewDragHelper dragHelper;
    private View topView;
    private View dragContentView;

    private int topViewHeight;
    /**
     * The content's top edge in this layout; onLayout places both children from it.
     */
    private int contentTop;
    /**
     * Pixels of the panel that stay visible when collapsed; 0 unless set.
     */
    private int collapseOffset;
    /**
     * Last ratio sent to onPanelSlide; read on release to decide on a refresh.
     */
    private float ratio;
    private float refreshRatio = DEFAULT_REFRESH_RATIO;
    private boolean overDrag = true;
    private boolean enabled = true;
    /**
     * True when the gesture began above the content's top, over the panel.
     */
    private boolean startedFromTop;
    private float downY;
    private PanelState panelState = PanelState.EXPANDED;
    private PanelListener panelListener;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The callback field's initializer runs after super() and before this line, so it is
        // already set here.
        dragHelper = ViewDragHelper.create(this, DEFAULT_SLIDE_SENSITIVITY, callback);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragTopLayout);
            collapseOffset = a.getDimensionPixelSize(R.styleable.DragTopLayout_dtlCollapseOffset, collapseOffset);
            overDrag = a.getBoolean(R.styleable.DragTopLayout_dtlOverDrag, overDrag);
            // The chosen state takes effect at the first layout, when resetContentTop places the
            // content.
            panelState = PanelState.fromInt(a.getInt(R.styleable.DragTopLayout_dtlOpen, PanelState.EXPANDED.toInt()));
            refreshRatio = a.getFloat(R.styleable.DragTopLayout_dtlRefreshRatio, refreshRatio);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragTopLayout must have two children: the top view and the content view.");
        }
        topView = getChildAt(0);
        dragContentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Covers a layout built in code, where onFinishInflate never runs.
        if (topView == null && getChildCount() >= 2) {
            topView = getChildAt(0);
            dragContentView = getChildAt(1);
        }
        if (topView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int oldHeight = topViewHeight;
        topViewHeight = topView.getMeasuredHeight();
        // The content is re-anchored when the panel height changes, which includes the first
        // layout, or on a size change while not mid-slide; a SLIDING state leaves contentTop as it
        // is anyway.
        if (oldHeight != topViewHeight || changed && !isSliding()) {
            // A new panel height moves the content to the resting place of the current state.
            resetContentTop();
        }
        int width = right - left;
        // When over-dragged the panel stretches down to the content, e.g. a 200 px panel with the
        // content at 260 is laid out 0..260.
        topView.layout(0, 0, width, Math.max(topViewHeight, contentTop));
        dragContentView.layout(0, contentTop, width, contentTop + dragContentView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dragContentView != null) {
            // The content fills what stays visible once the panel is collapsed.
            int height = Math.max(0, getMeasuredHeight() - collapseOffset);
            // E.g. an 800 px tall layout with a 100 px collapse offset gives the content exactly
            // 700 px.
            dragContentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private boolean isSliding() {
        return panelState == PanelState.SLIDING;
    }

    private void resetContentTop() {
        // SLIDING has no resting place, so contentTop stays where it is.
        if (panelState == PanelState.EXPANDED) {
            contentTop = topViewHeight;
        } else if (panelState == PanelState.COLLAPSED) {
            contentTop = collapseOffset;
        }
    }

    private void calculateRatio(float newTop) {
        // E.g. a 300 px panel with a 100 px offset gives a range of 200: top 200 gives 0.5 and top
        // 400 gives 1.5; a range of zero or less gives 0.
        int range = topViewHeight - collapseOffset;
        ratio = range > 0 ? (newTop - collapseOffset) / range : 0;
        if (panelListener != null) {
            panelListener.onPanelSlide(ratio);
        }
    }

    private void updatePanelState() {
        PanelState newState;
        // The collapsed check runs first, so it wins when the offset is not below the panel
        // height.
        if (contentTop <= collapseOffset) {
            newState = PanelState.COLLAPSED;
        } else if (contentTop >= topViewHeight) {
            newState = PanelState.EXPANDED;
        } else {
            newState = PanelState.SLIDING;
        }
        if (newState != panelState) {
            panelState = newState;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(panelState);
            }
        }
    }

    private final ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A touch on the panel captures the content instead, so the drag can start anywhere;
            // returning false stops the helper from capturing the panel itself.
            if (child == topView) {
                dragHelper.captureChildView(dragContentView, pointerId);
                return false;
            }
            return child == dragContentView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            contentTop = top;
            // Layout must run again because onLayout places the content from contentTop and
            // stretches the panel to it.
            requestLayout();
            calculateRatio(contentTop);
            updatePanelState();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper treat the content as vertically draggable when
            // checking the touch slop.
            return topViewHeight;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // E.g. with a 200 px panel the content may go down to 400 with over-drag and to 200
            // without, and never above collapseOffset.
            int max = overDrag ? topViewHeight * 2 : topViewHeight;
            return Math.min(max, Math.max(top, collapseOffset));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            int top;
            // A downward fling or any over-drag expands, an upward fling collapses, and a still
            // release picks the nearer end, e.g. panel 300 and offset 100 put the midpoint at 200,
            // so a top of 250 expands.
            if (yvel > 0 || contentTop > topViewHeight) {
                top = topViewHeight;
            } else if (yvel < 0) {
                top = collapseOffset;
            } else {
                top = contentTop > (topViewHeight + collapseOffset) / 2 ? topViewHeight : collapseOffset;
            }
            // The refresh is reported no matter which resting place was chosen.
            if (panelListener != null && ratio > refreshRatio) {
                panelListener.onPanelRefresh();
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            postInvalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // Once the settle ends, the state is derived again from the final position.
                updatePanelState();
            }
        }
    };

    @Override
    public void computeScroll() {
        // Runs each frame while a settle from settleCapturedViewAt or smoothSlideViewTo is in
        // progress.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || dragContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // The content's top marks the boundary: a touch above it began over the panel.
                startedFromTop = downY < contentTop;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The content's own list keeps the gesture while it can still scroll up, and when
                // the panel is collapsed and the finger moves up.
                if (!startedFromTop && (canChildScrollUp(dragContentView, ev.getX(), ev.getY() - contentTop)
                        || (panelState == PanelState.COLLAPSED && dy < 0))) {
                    // Cancel drops whatever the helper tracked, so a later gesture starts from a
                    // fresh state.
                    dragHelper.cancel();
                    return false;
                }
                break;
        }
        try {
            // Any exception from the helper counts as not intercepting.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception ignored) {
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Whether a view under the given point (in the view's coordinates) can still scroll up.
     */
    private static boolean canChildScrollUp(View view, float x, float y) {
        // A negative direction asks whether the view can still scroll toward its top.
        if (ViewCompat.canScrollVertically(view, -1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, the order in which they are drawn on top,
            // with the point shifted into each child's coordinates.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canChildScrollUp(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the content to the nearer resting place: expanded when more than half open or
     * over-dragged, collapsed otherwise.
     */
    public void settle() {
        // Does nothing while a drag or settle is running.
        if (dragContentView == null || dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            return;
        }
        // Integer midpoint, e.g. panel 300 and offset 100 give 200; a top of exactly 200
        // collapses.
        int target = contentTop > (topViewHeight + collapseOffset) / 2 ? topViewHeight : collapseOffset;
        // State and ratio then change through the drag callbacks as the content moves.
        if (target != contentTop && dragHelper.smoothSlideViewTo(dragContentView, getPaddingLeft(), target)) {
            postInvalidate();
        }
    }

    public void openTopView(boolean anim) {
        moveTo(PanelState.EXPANDED, topViewHeight, anim);
    }

    public void closeTopView(boolean anim) {
        moveTo(PanelState.COLLAPSED, collapseOffset, anim);
    }

    public void toggleTopView() {
        if (panelState == PanelState.EXPANDED) {
            closeTopView(true);
        } else {
            openTopView(true);
        }
    }

    /**
     * Without a content view only the state is stored, and onLayout later applies it through
     * resetContentTop.
     */
    private void moveTo(PanelState state, int top, boolean anim) {
        if (dragContentView == null) {
            panelState = state;
            return;
        }
        // smoothSlideViewTo returns false when the content is already there, so the direct branch
        // runs instead; that branch reports the ratio but no state change.
        if (anim && dragHelper.smoothSlideViewTo(dragContentView, getPaddingLeft(), top)) {
            postInvalidate();
        } else {
            panelState = state;
            contentTop = top;
            calculateRatio(contentTop);
            requestLayout();
        }
    }

    public PanelState getState() {
        return panelState;
    }

    public void setPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    /**
     * Moves the content to the resting place of the current state under the new offset.
     */
    public void setCollapseOffset(int px) {
        this.collapseOffset = px;
        resetContentTop();
        requestLayout();
    }

    public int getCollapseOffset() {
        return collapseOffset;
    }

    public void setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
    }

    public boolean isOverDrag() {
        return overDrag;
    }

    public void setRefreshRatio(float ratio) {
        this.refreshRatio = ratio;
    }

    public float getRefreshRatio() {
        return refreshRatio;
    }

    /**
     * When disabled, the layout neither intercepts nor handles touches, so gestures pass on
     * untouched.
     */
    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
