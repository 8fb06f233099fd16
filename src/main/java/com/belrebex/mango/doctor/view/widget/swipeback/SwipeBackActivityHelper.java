/*
 * Lets a user close an activity by dragging its content rightward from the left edge. The activity
 * calls onActivityCreate, which makes the window and decor backgrounds transparent and builds a
 * SwipeBackLayout, then onPostCreate, which moves the decor view's first child into that layout.
 * The layout takes over a horizontal drag begun in the edge strip, shifts the content with
 * translationX, and on release either slides it off and finishes the activity or slides it back to
 * zero.
 */
package com.belrebex.mango.doctor.view.widget.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close an activity by swiping from its left edge to the right. onActivityCreate
 * makes the window background transparent so the screen below shows while dragging;
 * onPostCreate moves the decor view's content into a layout that follows the finger and finishes
 * the activity once the content is dragged far or fast enough.
 */
public class SwipeBackActivityHelper {

    /**
     * Width of the edge, in dp, where a swipe may start.
     */
    private static final int EDGE_SIZE_DP = 20;
    /**
     * A release beyond this share of the width closes the activity.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * A release faster than this, in dp per second, closes the activity.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;
    /**
     * Read only by onInterceptTouchEvent; when false the layout passes touches on as a plain
     * FrameLayout.
     */
    private boolean enabled = true;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Runs after setContentView has filled the decor view; onActivityCreate is called here when
     * the activity skipped it, so the layout exists before it is attached.
     */
    public void onPostCreate() {
        if (swipeBackLayout == null) {
            onActivityCreate();
        }
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.enabled = enable;
    }

    public boolean isSwipeBackEnable() {
        return enabled;
    }

    /**
     * Holds the activity's content and moves it horizontally with the finger.
     */
    public class SwipeBackLayout extends FrameLayout {

        private final int edgeSize;
        private final int touchSlop;
        private final float minFlingVelocity;
        private View contentView;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private boolean dragging;
        /**
         * tracking: the gesture began in the edge strip and has not ended; dragging: it has also
         * passed the slop test and the content follows the finger.
         */
        private boolean tracking;

        SwipeBackLayout(Activity activity) {
            super(activity);
            final float density = getResources().getDisplayMetrics().density;
            // Converts dp to pixels; at density 3.0 the edge is 60 px wide and the fling threshold
            // 1200 px per second.
            edgeSize = (int) (EDGE_SIZE_DP * density);
            minFlingVelocity = MIN_FLING_VELOCITY_DP * density;
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        void attachToActivity(Activity activity) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Nothing to move, or already attached, so a second call changes nothing.
            if (decor.getChildCount() == 0 || decor.getChildAt(0) == this) {
                return;
            }
            View decorChild = decor.getChildAt(0);
            // The window itself is transparent now, so the content takes over its background.
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            // Resource id 0 means the theme gives no window background, so nothing is copied.
            int background = a.getResourceId(0, 0);
            a.recycle();
            if (background != 0 && decorChild.getBackground() == null) {
                decorChild.setBackgroundResource(background);
            }
            // A view can have only one parent, so it is removed from the decor before being added
            // here.
            decor.removeView(decorChild);
            addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            contentView = decorChild;
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enabled || contentView == null) {
                return super.onInterceptTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Only a touch that starts within edgeSize pixels of the left can begin a
                    // swipe.
                    tracking = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking && !dragging) {
                        float dx = ev.getX() - downX;
                        float dy = Math.abs(ev.getY() - downY);
                        // Needs a rightward move beyond the touch slop that is larger than the
                        // vertical move; e.g. slop 24, dx 30, dy 10 starts a drag, while dx 30, dy
                        // 40 does not.
                        if (dx > touchSlop && dx > dy) {
                            dragging = true;
                            obtainTracker().addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
            }
            // Returning true takes the rest of the gesture from the child views, which get
            // ACTION_CANCEL.
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                // When no child took the touch, events come here directly, so the same slop test
                // is run through onInterceptTouchEvent; returning true while tracking keeps the
                // events coming to this view.
                if (tracking && ev.getActionMasked() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(ev)) {
                    return true;
                }
                return tracking || super.onTouchEvent(ev);
            }
            obtainTracker().addMovement(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Clamped at zero so the content never moves left of its place.
                    contentView.setTranslationX(Math.max(0, ev.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    VelocityTracker tracker = obtainTracker();
                    // Units of 1000 give pixels per second, the unit of minFlingVelocity.
                    tracker.computeCurrentVelocity(1000);
                    float velocity = tracker.getXVelocity();
                    float offset = contentView.getTranslationX();
                    // A cancel always snaps back; on release with width 1080, the activity closes
                    // once the content is past 324 px or flung faster than the threshold.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (offset > getWidth() * SCROLL_THRESHOLD || velocity > minFlingVelocity);
                    releaseTracker();
                    dragging = false;
                    tracking = false;
                    if (close) {
                        // The activity finishes only after the slide ends, and with no transition,
                        // so no second animation plays.
                        contentView.animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                SwipeBackActivityHelper.this.activity.finish();
                                SwipeBackActivityHelper.this.activity.overridePendingTransition(0, 0);
                            }
                        }).start();
                    } else {
                        contentView.animate().translationX(0).setDuration(200).start();
                    }
                    break;
            }
            return true;
        }

        private VelocityTracker obtainTracker() {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            return velocityTracker;
        }

        /**
         * Recycles the tracker and clears the field so the next drag obtains a fresh one.
         */
        private void releaseTracker() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
