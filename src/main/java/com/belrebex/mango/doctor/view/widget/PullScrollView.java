/*
 * Lets the user drag the header and the first child down when the scroll view is at the top, then
 * slides both back on release and calls the turn listener if the header moved far enough.
 * onInterceptTouchEvent records the starting finger position and header bounds. onTouchEvent
 * passes moves to updatePull, which moves the views, and passes up or cancel to resetPosition. A
 * Handler polls getScrollY every 5 ms after touches and scroll changes, so the scroll listener
 * keeps getting positions during a fling.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.belrebex.mango.doctor.R;

public class PullScrollView extends ScrollView {

    private View header;
    private View content;
    private View tabView;

    private int topOffset;
    private int bottomOffset;
    private int originalHeaderTop;
    private int originalHeaderBottom;
    private int headerTop;
    private int headerBottom;

    private Rect originalContentRect = new Rect();

    private float touchDownY;

    /**
     * When true, onTouchEvent returns true without running the ScrollView's own handling, so the
     * page does not scroll while the content is being pulled.
     */
    private boolean consumed = false;
    private boolean pulling = false;
    /**
     * Set whenever the scroll position reaches 0; the next move then rebases touchDownY to the
     * finger, so a pull that follows scrolling back up starts from zero travel instead of from the
     * original down point.
     */
    private boolean wasAtTop = false;

    private OnTurnListener turnListener;

    /**
     * Direction locked at the first movement away from NORMAL; it returns to NORMAL only while the
     * view is scrolled to the top.
     */
    private State state = State.NORMAL;

    /**
     * Pixels the header's top must move past its original top for onTurn; the header moves a
     * quarter of the finger travel, so about 400 pixels of drag are needed.
     */
    private static final int RELEASE_THRESHOLD = 100;
    /**
     * Content moves deltaY times this ratio and the header deltaY times its square, e.g. a 200 px
     * drag moves the content 100 px and the header 50 px.
     */
    private static final float PULL_RATIO = 0.5f;
    OnScrollListener scrollListener;
    int lastScrollY;

    public PullScrollView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
            if (a != null) {
                // A missing attribute leaves -1. bottomOffset is subtracted from the header bottom
                // to limit how far the content may follow.
                topOffset = (int) a.getDimension(R.styleable.PullScrollView_psv_topOffset, -1);
                bottomOffset = (int) a.getDimension(R.styleable.PullScrollView_psv_bottomOffset, -1);
                a.recycle();
            }
        }
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }

    public void setOnTurnListener(OnTurnListener turnListener) {
        this.turnListener = turnListener;
    }

    /**
     * The first child is the part that gets pulled; with no child, content stays null and
     * onTouchEvent skips all pull handling.
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.e("onScrollChanged=======", t+"");
        if (getScrollY() == 0) {
            wasAtTop = true;
        }
        // Restarts polling when the position moves with no poll pending, e.g. once a fling
        // advances after the first poll already stopped.
        if (!scrollHandler.hasMessages(0)) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Down events set the origin of any pull from the finger and the header's bounds; the
        // header must already be set, as its bounds are read here.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = e.getY();
            headerTop = originalHeaderTop = header.getTop();
            headerBottom = originalHeaderBottom = header.getBottom();
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.e("touchEvent===", e.getY() + "");
        if (content != null) {
            dispatchTouch(e);
        }
        if (scrollListener != null) {
            lastScrollY = getScrollY();
            scrollListener.onScroll(lastScrollY);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                // A fling may keep moving the view after the finger lifts, so polling starts here
                // to report those positions.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
                break;
        }
        // Because of short-circuiting, the ScrollView's own touch handling is not called at all
        // while consumed is true.
        return consumed || super.onTouchEvent(e);
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    // Keeps reporting the scroll position until it stops changing after a fling
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            // Polling reposts itself only while the position changed since the last tick; one
            // unchanged tick ends it after a final report.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }
        }
    };

    private void dispatchTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isPulling()) {
                    resetPosition();
                }
                // Away from the top, state is kept for the next gesture; updatePull clears it once
                // the top is reached.
                if (getScrollY() == 0) {
                    state = State.NORMAL;
                }
                pulling = false;
                consumed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                updatePull(e);
                break;
            default:
                break;
        }
    }

    private void updatePull(MotionEvent e) {
        if (getScrollY() == 0) {
            state = State.NORMAL;

            if (wasAtTop) {
                wasAtTop = false;
                touchDownY = e.getY();
            }
        }
        Log.e("deltaY ====", getScrollY()+"");
        Log.e("mTouchDownY ====", touchDownY + "");
        float deltaY = e.getY() - touchDownY;

        if (deltaY < 0 && state == State.NORMAL) {
            state = State.UP;
        } else if (deltaY > 0 && state == State.NORMAL) {
            state = State.DOWN;
        }

        if (state == State.UP) {
            // Travel against the locked direction counts as zero.
            deltaY = deltaY<0?deltaY:0;
            pulling = false;
            consumed = false;
        } else if (state == State.DOWN) {
            // Pulling starts once finger travel exceeds the remaining scroll offset; at the top
            // any downward travel qualifies.
            if (getScrollY() <= deltaY) {
                consumed = true;
                pulling = true;
            }
            deltaY = deltaY<0?0:deltaY;
        }
        if (pulling) {
            // The content's resting bounds are captured once per pull and cleared by
            // resetPosition, so isPulling stays false until the first pulled move.
            if (originalContentRect.isEmpty()) {
                originalContentRect.set(content.getLeft(), content.getTop(), content.getRight(),
                        content.getBottom());
            }

            headerTop = (int)(originalHeaderTop + deltaY*PULL_RATIO*PULL_RATIO);
            headerBottom = (int)(originalHeaderBottom + deltaY*PULL_RATIO*PULL_RATIO);
            // Content follows only while its new top stays at or above the shifted header bottom
            // minus bottomOffset; e.g. header bottom 300 and a 200 px drag give headerBottom 350,
            // and bottomOffset 50 makes the limit 300.
            int bottom = headerBottom - bottomOffset;
            int left = -1;
            int right = -1;

            int contentTop = (int) (originalContentRect.top + deltaY*PULL_RATIO);
            int contentBottom = (int) (originalContentRect.bottom + deltaY*PULL_RATIO);

            left = originalContentRect.left;
            right = originalContentRect.right;
            if (contentTop <= bottom) {
                content.layout(left, contentTop, right, contentBottom);
                header.layout(header.getLeft(), headerTop, header.getRight(), headerBottom);
            }
        }
    }

    private void resetPosition() {
        // Views are laid out at their resting bounds at once while a translation from the pulled
        // offset to zero plays over 200 ms, so they appear to slide back.
        TranslateAnimation headerAnim = new TranslateAnimation(
                0, 0, Math.abs(originalHeaderTop-headerTop), 0);
        headerAnim.setDuration(200);
        header.startAnimation(headerAnim);
        header.layout(
                header.getLeft(),
                originalHeaderTop,
                header.getRight(),
                originalHeaderBottom
        );

        TranslateAnimation contentAnim = new TranslateAnimation(
                0,
                0,
                content.getTop() - originalContentRect.top,
                0
        );
        contentAnim.setDuration(200);
        content.startAnimation(contentAnim);
        content.layout(
                originalContentRect.left,
                originalContentRect.top,
                originalContentRect.right,
                originalContentRect.bottom
        );

        originalContentRect.setEmpty();

        // headerTop still holds the last pulled value here, since only the layout was reset.
        if (headerTop > originalHeaderTop + RELEASE_THRESHOLD && turnListener != null) {
            turnListener.onTurn();
        }
    }

    private boolean isPulling() {
        return !originalContentRect.isEmpty() && pulling;
    }

    public interface OnTurnListener {
        void onTurn();
    }
    /**
     * 滑动listener
     */
    public interface OnScrollListener {
        public void onScroll(int y);
    }

    private enum State {
        UP, DOWN, NORMAL;
    }
}
