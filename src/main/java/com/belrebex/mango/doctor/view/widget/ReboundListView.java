/*
 * Holds a ListView and a TextView built in code, with touch input routed to a ViewDragHelper.
 * onInterceptTouchEvent cancels the helper on up or cancel and otherwise lets it decide whether to
 * take the gesture. onTouchEvent then feeds every event to the helper and always returns true, so
 * the rest of the gesture keeps arriving. The callback captures only the TextView and passes its
 * vertical position through unchanged. Private helpers compare list height, view height and scroll
 * offset.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ReboundListView extends ViewGroup {

    private float touchDownY = -1f;
    private boolean dragging = false;

    private ListView listView;

    private TextView textView;

    public ReboundListView(Context context) {
        super(context);
        initViews();
    }

    public ReboundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReboundListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    void initViews() {
        textView = new TextView(getContext());
        listView = new ListView(getContext());
        // The list is added first and the TextView second, so the TextView draws on top of it.
        addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        textView.setText("asdfasdf");
        textView.setBackgroundColor(0xff0000ff);
        addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // A sensitivity of 1.0 keeps the helper's normal touch slop.
        dragHelper=ViewDragHelper.create(this,1.0f, new DragHelperCallback());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action=MotionEventCompat.getActionMasked(ev);
        if(action==MotionEvent.ACTION_CANCEL||action==MotionEvent.ACTION_UP){
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * x and y are taken as local to this view and moved to screen coordinates through its own
     * location, then tested against the other view's screen bounds, inclusive at left and top and
     * exclusive at right and bottom.
     */
    private boolean isPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] location2 = new int[2];
        getLocationOnScreen(location2);
        int screenX = location2[0] + x;
        int screenY = location2[1] + y;
        return screenX >= location[0] && screenX < location[0] + view.getWidth() && screenY >= location[1] && screenY < location[1] + view.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        dragHelper.processTouchEvent(e);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * True at scroll 0, or when the list is shorter than the visible height plus the scroll
     * offset; e.g. a 500 px list in a 400 px view scrolled by 150 gives 500 < 550.
     */
    private boolean isAtTop() {
        return getScrollY() == 0 || listView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        return listView.getHeight() <= getHeight() + getScrollY();
    }

    protected boolean canScrollDown() {
        return isListAtBottom();
    }

    public boolean canDrag() {
        return true;
    }

    private boolean isListAtBottom() {
        Adapter adapter = listView.getAdapter();
        // A missing or empty adapter counts as being at the bottom.
        if (adapter == null || adapter.isEmpty())
            return true;

        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = listView.getLastVisiblePosition();

        // The check runs only when the last visible row is the last or next-to-last item (18 or 19
        // of 20 items); the child index is clamped to the last attached child.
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

    private void logDelta(float deltaY) {
        Log.d("deltaY:", deltaY + "");
    }

    private void reset() {

    }

    ViewDragHelper dragHelper;

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the TextView can be captured; touches on the list never start a drag.
            return child == textView;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            Log.d("","top:"+top+",dy="+dy);
            // The top is returned unchanged, so the captured view can be dragged vertically with
            // no limit.
            return top;
        }
    }
}
