/*
 * Drives a wheel's motion. Finger moves are passed straight on as pixel deltas, while flings and
 * programmatic scrolls run on an android Scroller that a main-looper Handler polls, one message
 * per step. The ScrollingListener hears the deltas, plus the start, the justify and the finish of
 * each motion. Each motion ends with a justify pass; its own animation is tagged MESSAGE_JUSTIFY
 * and ends in finishScrolling. isScrollingPerformed pairs each onStarted with at most one
 * onFinished.
 */
package com.belrebex.mango.doctor.view.widget.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns drags and flings on a wheel into scroll steps (in pixels) and, once the motion stops,
 * a last "justify" step that puts the nearest item into the middle.
 */
class WheelScroller {

    /**
     * Implemented by WheelView. A distance has the sign of the finger's y movement, so it is
     * positive when the content moves down.
     */
    interface ScrollingListener {
        void onScroll(int distance);

        void onStarted();

        void onFinished();

        /**
         * The motion stopped; the wheel should move to the nearest item.
         */
        void onJustify();
    }

    /**
     * Duration in milliseconds used when scroll is called with a time of 0.
     */
    private static final int SCROLLING_DURATION = 400;
    /**
     * Shared threshold in pixels. Here a distance below 1 means the animation is exactly on its
     * final y; WheelView skips justifying offsets of 1 pixel or less.
     */
    static final int MIN_DELTA_FOR_SCROLLING = 1;

    /**
     * The tag of the running animation decides what comes after it: after MESSAGE_SCROLL a
     * justify, after MESSAGE_JUSTIFY the finish.
     */
    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;

    private final ScrollingListener listener;
    private final Context context;
    private final GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Scroller y reached at the previous step. It is reset to 0 because every animation here
     * starts at y 0.
     */
    private int lastScrollY;
    private float lastTouchedY;
    private boolean isScrollingPerformed;

    WheelScroller(Context context, ScrollingListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    /**
     * A Scroller's interpolator cannot be swapped, so the running one is stopped and a new one is
     * built.
     */
    void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Because each step reports lastScrollY minus the current y, a distance of 80 yields onScroll
     * deltas that sum to -80.
     */
    void scroll(int distance, int time) {
        scroller.forceFinished(true);

        lastScrollY = 0;

        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
        setNextMessage(MESSAGE_SCROLL);

        startScrolling();
    }

    void stopScrolling() {
        scroller.forceFinished(true);
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // The finger takes over: the animation stops and pending steps are dropped.
                // isScrollingPerformed stays set, so a drag that catches a running scroll does not
                // fire a second onStarted.
                scroller.forceFinished(true);
                clearMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // The cast truncates, and lastTouchedY only moves once a whole pixel has passed,
                // so sub-pixel moves add up instead of being lost.
                int distanceY = (int) (event.getY() - lastTouchedY);
                if (distanceY != 0) {
                    startScrolling();
                    listener.onScroll(distanceY);
                    lastTouchedY = event.getY();
                }
                break;
        }

        // If the detector does not take the release as a fling, the wheel justifies at once; a
        // fling justifies only after its animation ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }

        return true;
    }

    private final SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolling is done in onTouchEvent.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // The bounds span the whole int range, so the fling itself is unbounded; WheelView
            // clamps its offset to plus or minus its height.
            final int maxY = 0x7FFFFFFF;
            final int minY = -maxY;
            // Velocity is negated so that, with delta computed as last minus current y, the
            // fling's deltas keep the finger's sign.
            scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
            setNextMessage(MESSAGE_SCROLL);
            return true;
        }
    };

    private void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    private void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                listener.onScroll(delta);
            }

            // A fling ends a few pixels short of its final y; it is finished here.
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            // While the Scroller runs, the same tag is posted again for the next step.
            if (!scroller.isFinished()) {
                animationHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == MESSAGE_SCROLL) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    /**
     * The order matters. onJustify may start a new scroll that posts MESSAGE_SCROLL;
     * setNextMessage then replaces that with MESSAGE_JUSTIFY, so the justify animation ends in
     * finishScrolling rather than in another justify.
     */
    private void justify() {
        listener.onJustify();
        setNextMessage(MESSAGE_JUSTIFY);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    void finishScrolling() {
        if (isScrollingPerformed) {
            listener.onFinished();
            isScrollingPerformed = false;
        }
    }
}
