/*
 * Renders a window of adapter item views held in a private vertical LinearLayout that is never
 * attached as a child. The view measures, lays out and draws that layout by hand, shifted so the
 * current item sits in the middle and moved by scrollingOffset. WheelScroller feeds pixel deltas
 * into doScroll, which turns whole item heights of offset into changes of currentItem and keeps
 * the remainder as offset. onDraw rebuilds the item views whenever the needed index range changes,
 * and adapter data events arrive through dataObserver to force a rebuild.
 */
package com.belrebex.mango.doctor.view.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.belrebex.mango.doctor.view.widget.wheelview.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel: the adapter's items turn past a selection band in the middle, and the
 * item in the band is the current item. Dragging or flinging scrolls the wheel, which always
 * comes to rest on an item; a cyclic wheel wraps from the last item to the first. Scroll
 * listeners hear the start and the end of each scroll, changing listeners every change of the
 * current item.
 */
public class WheelView extends View {

    /**
     * Top and bottom shadow colors, fading towards the middle.
     */
    private static final int[] SHADOWS_COLORS = new int[]{0xEEFFFFFF, 0xAAFFFFFF, 0x00FFFFFF};
    private static final int CENTER_LINE_COLOR = 0xFFDDDDDD;

    /**
     * Extra height of an item, in percent of its measured height.
     */
    private static final int ITEM_OFFSET_PERCENT = 10;
    /**
     * Left and right padding, in pixels.
     */
    private static final int PADDING = 10;
    private static final int DEF_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached height of one item view. It is 0 until the first item has been measured or laid out;
     * getItemHeight falls back when it is 0.
     */
    private int itemHeight = 0;

    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final Paint centerPaint = new Paint();
    private boolean drawShadows = true;

    private WheelScroller scroller;
    private boolean isScrollingPerformed;
    /**
     * Pixel shift of the items from their resting place, positive when they are moved down.
     * onScroll keeps it within plus or minus the view height, and the justify pass brings it back
     * to 0.
     */
    private int scrollingOffset;

    boolean isCyclic = false;

    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first child of itemsLayout. drawItems uses it to find where the current
     * item lies inside the layout.
     */
    private int firstItem;
    private WheelViewAdapter viewAdapter;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // onChanged keeps scrollingOffset, while onInvalidated also resets it to 0.
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    private void initData(Context context) {
        // getContext() is already set by the super constructor, so the scroller and its gesture
        // detector can be built here.
        scroller = new WheelScroller(getContext(), scrollingListener);
        centerPaint.setColor(CENTER_LINE_COLOR);
        // The line is at least 1 pixel wide and grows with screen density.
        centerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    private final WheelScroller.ScrollingListener scrollingListener = new WheelScroller.ScrollingListener() {
        @Override
        public void onStarted() {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }

        @Override
        public void onScroll(int distance) {
            doScroll(distance);

            int height = getHeight();
            // Clamping stops the scroller, so a fling past the end of a non-cyclic wheel cannot
            // push the items more than one view height away.
            if (scrollingOffset > height) {
                scrollingOffset = height;
                scroller.stopScrolling();
            } else if (scrollingOffset < -height) {
                scrollingOffset = -height;
                scroller.stopScrolling();
            }
        }

        @Override
        public void onFinished() {
            if (isScrollingPerformed) {
                notifyScrollingListenersAboutEnd();
                isScrollingPerformed = false;
            }

            // Once motion has ended the offset is dropped, so the wheel is drawn exactly on
            // currentItem.
            scrollingOffset = 0;
            invalidate();
        }

        @Override
        public void onJustify() {
            if (Math.abs(scrollingOffset) > WheelScroller.MIN_DELTA_FOR_SCROLLING) {
                // The scroller reports the negated distance, so the offset is brought to 0.
                // doScroll then makes the item nearest the middle current.
                scroller.scroll(scrollingOffset, 0);
            }
        }
    };

    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Number of items shown at once; odd numbers keep the current item in the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // The old adapter stops notifying this wheel before the new one is registered, so one
            // wheel never listens to two adapters.
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }

        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item; with animated the wheel turns there and the scroll listeners hear it.
     * Out of range indexes wrap on a cyclic wheel and are ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        // Also drops the call while there is no adapter or it has no items, so currentItem keeps
        // its value.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }

        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            if (isCyclic) {
                // Wrapping on a cyclic wheel with 10 items: -1 becomes 9, and 23 becomes 3.
                while (index < 0) {
                    index += itemCount;
                }
                index %= itemCount;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                int itemsToScroll = index - currentItem;
                if (isCyclic) {
                    // This is the way round the other side of the cycle. With 10 items, a current
                    // item of 1 and a target of 9, itemsToScroll is 8 and scroll is 2; since 2 is
                    // shorter, the wheel turns -2 items, through 0 to 9.
                    int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                    }
                }
                // The item changes only while the animation runs, through doScroll, so the
                // changing listeners hear each step.
                scroll(itemsToScroll, 0);
            } else {
                // The offset is reset here. doScroll, which calls this method, saves the offset
                // beforehand and restores what remains afterwards.
                scrollingOffset = 0;

                int old = currentItem;
                currentItem = index;

                notifyChangingListeners(old, currentItem);

                invalidate();
            }
        }
    }

    /**
     * Moves to the item at once.
     */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public boolean drawShadows() {
        return drawShadows;
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
    }

    /**
     * Rebuilds the shown items, e.g. after the adapter changed.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        // Keeps currentItem inside a shrunken adapter; an empty adapter leaves it at 0.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }

        requestLayout();
        invalidate();
    }

    private void initResourcesIfNecessary() {
        if (topShadow == null) {
            topShadow = new GradientDrawable(Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        }
    }

    private int getDesiredHeight(LinearLayout layout) {
        if (layout != null && layout.getChildAt(0) != null) {
            itemHeight = layout.getChildAt(0).getMeasuredHeight();
        }

        // Subtracts a fifth of an item, since 10/50 is 1/5. With items 40 pixels high and 5
        // visible, the height is 200 - 8 = 192.
        int desired = itemHeight * visibleItems - itemHeight * ITEM_OFFSET_PERCENT / 50;

        return Math.max(desired, getSuggestedMinimumHeight());
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }

        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }

        // Before any item exists, the height is split evenly among the visible items. This result
        // is not cached.
        return getHeight() / Math.max(1, visibleItems);
    }

    private int calculateLayoutWidth(int widthSize, int mode) {
        initResourcesIfNecessary();

        itemsLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A first, unconstrained measure gives the items' natural width. With a natural width of
        // 100 and AT_MOST 80, the width becomes 120, is cut to 80, and the items are measured
        // again at 60.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = itemsLayout.getMeasuredWidth();

        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width += 2 * PADDING;
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }

        // The second measure fixes the items to the final width less the padding on both sides, so
        // centered text lines up across all items.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width - 2 * PADDING, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The item views must exist before the width can be measured from them. This also reads
        // the item height that getDesiredHeight uses.
        buildViewForMeasuring();

        int width = calculateLayoutWidth(widthSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight(itemsLayout);

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the size matters, because itemsLayout is placed in this view's own coordinates.
        layout(r - l, b - t);
    }

    private void layout(int width, int height) {
        int itemsWidth = width - 2 * PADDING;

        itemsLayout.layout(0, 0, itemsWidth, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // updateView may rebuild the item views, so it has to run before they are drawn.
            updateView();

            drawItems(canvas);
            drawCenterRect(canvas);
        }

        if (drawShadows) {
            drawShadows(canvas);
        }
    }

    private void drawShadows(Canvas canvas) {
        initResourcesIfNecessary();
        // Each shadow covers one and a half items at the top or the bottom.
        int height = (int) (1.5 * getItemHeight());
        topShadow.setBounds(0, 0, getWidth(), height);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private void drawItems(Canvas canvas) {
        canvas.save();

        // With a current item of 5, a first item of 3, items 40 pixels high and a view 200 pixels
        // high: top = 2*40 + (40-200)/2 = 0. The current item then occupies pixels 80 to 120, the
        // middle of the view.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(PADDING, -top + scrollingOffset);

        itemsLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * Two lines around the selection band.
     */
    private void drawCenterRect(Canvas canvas) {
        int center = getHeight() / 2;
        // Integer halving comes first: for items 40 pixels high the lines sit 24 pixels from the
        // center, a little outside the item.
        int offset = (int) (getItemHeight() / 2 * 1.2);
        canvas.drawLine(0, center - offset, getWidth(), center - offset, centerPaint);
        canvas.drawLine(0, center + offset, getWidth(), center + offset, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the wheel disabled or without an adapter, all events are consumed and ignored.
        if (!isEnabled() || getViewAdapter() == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over a drag on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!isScrollingPerformed) {
                    // A tap above or below the band turns the wheel to the tapped item.
                    int distance = (int) event.getY() - getHeight() / 2;
                    if (distance > 0) {
                        distance += getItemHeight() / 2;
                    } else {
                        distance -= getItemHeight() / 2;
                    }
                    int items = distance / getItemHeight();
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        scroll(items, 0);
                        return true;
                    }
                }
                break;
        }

        // Taps that are not handled, and every other event, go to the scroller, which also ends
        // the gesture with a justify.
        return scroller.onTouchEvent(event);
    }

    private void doScroll(int delta) {
        scrollingOffset += delta;

        int itemHeight = getItemHeight();
        if (itemHeight <= 0) {
            return;
        }
        // Each whole item height of offset moves the current item by one against the offset's
        // sign: the items move down, so an earlier item comes to the middle.
        int count = scrollingOffset / itemHeight;

        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        int fixPos = scrollingOffset % itemHeight;
        // The remainder only counts once it passes half an item. With items 40 pixels high, a
        // current item of 5 and an offset of 70: count 1, remainder 30 > 20, so the position
        // becomes 3 and the offset -10; an offset of 50 gives position 4 and offset 10.
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // A non-cyclic wheel stops at its ends. count is cut to the items actually passed, and
            // the rest of the offset stays unconsumed.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }

        // setCurrentItem resets scrollingOffset, so the offset is saved first and the part not
        // consumed by count is restored afterwards.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }

        scrollingOffset = offset - count * itemHeight;
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * Turns the wheel by the given number of items.
     *
     * @param time scroll duration in milliseconds, 0 for the default
     */
    public void scroll(int itemsToScroll, int time) {
        // With an offset of 0, 2 items of 40 pixels give a distance of 80. The scroller reports
        // -80 in total, which moves the current item 2 forward.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        scroller.scroll(distance, time);
    }

    /**
     * First and count of the items to build: the visible ones and one more on each side.
     */
    private int[] getItemsRange() {
        // Returns null before any item height is known, so rebuildItems builds nothing.
        if (getItemHeight() == 0) {
            return null;
        }

        int first = currentItem;
        int count = 1;

        // Grows one item on each side until the view is covered. For a view 200 pixels high and
        // items 40 pixels high this gives count 5, from the current item minus 2.
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }

        // While the wheel is shifted, one more item is added on the side being uncovered, plus one
        // for each whole item height of offset.
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;

            int emptyItems = scrollingOffset / getItemHeight();
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new int[]{first, count};
    }

    /**
     * Rebuilds the item views when the range to show changed.
     */
    private boolean rebuildItems() {
        int[] range = getItemsRange();
        boolean updated;
        if (itemsLayout != null && range != null) {
            // Rebuilds only when the first index or the number of children differs from the range,
            // so a steady wheel keeps its views between draws.
            updated = firstItem != range[0] || itemsLayout.getChildCount() != range[1];
            if (updated) {
                itemsLayout.removeAllViews();
            }
        } else {
            createItemsLayout();
            updated = true;
        }

        if (range == null) {
            return updated;
        }
        if (updated) {
            firstItem = range[0];
            for (int i = range[0]; i < range[0] + range[1]; i++) {
                // Indexes for which the adapter returns no view are skipped. Until the first child
                // is added, firstItem moves past them so it names the first child.
                if (!addViewItem(i, false) && itemsLayout.getChildCount() == 0) {
                    firstItem++;
                }
            }
        }
        return updated;
    }

    private void updateView() {
        if (rebuildItems()) {
            // Fresh views have not been measured yet, so they are measured at the current width
            // and laid out before drawing.
            calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
            layout(getWidth(), getHeight());
        }
    }

    private void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Builds the items around the current one, to measure the wheel.
     */
    private void buildViewForMeasuring() {
        createItemsLayout();
        itemsLayout.removeAllViews();

        int addItems = visibleItems / 2;
        // Runs from the highest index down, inserting each view at the front, so the children end
        // up in ascending order; firstItem ends at the lowest index that produced a view.
        for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A View can have only one parent, so one that the adapter returns still attached is
            // detached first.
            if (parent != null) {
                parent.removeView(view);
            }
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && (isCyclic || index >= 0 && index < viewAdapter.getItemsCount());
    }

    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        int count = viewAdapter.getItemsCount();
        if (!isValidItemIndex(index)) {
            // Indexes outside the items get the adapter's empty item, which may be null.
            return viewAdapter.getEmptyItem(null, itemsLayout);
        } else {
            // Negative indexes wrap first, and the modulo then wraps large ones. With 10 items, -3
            // becomes 7 and 12 becomes 2.
            while (index < 0) {
                index = count + index;
            }
        }

        index %= count;
        return viewAdapter.getItem(index, null, itemsLayout);
    }

    public void stopScrolling() {
        scroller.stopScrolling();
    }
}
