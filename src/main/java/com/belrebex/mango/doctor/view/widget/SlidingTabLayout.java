/*
 * setViewPager clears the strip, makes InternalViewPagerListener the pager's page-change listener,
 * and calls populateTabStrip to build the tabs. From then on, pager events pass through that
 * listener. It moves the strip's indicator, scrolls this view to keep the active tab in sight,
 * updates the selected state, and forwards each event to the listener given to
 * setOnPageChangeListener. Tab clicks go the other way, through TabClickListener to the pager.
 * setCustomTabView and setDistributeEvenly affect only tabs built by a later setViewPager call.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal tab strip for a ViewPager: one tab per page, titled with the adapter's page title,
 * and an indicator (drawn by SlidingTabStrip) that follows the pager as it scrolls. Tabs are
 * plain TextViews unless setCustomTabView names a layout and the TextView inside it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Chooses the indicator color of each tab.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Sizes in dp or sp; the constructor and createDefaultTabView turn the dp values into pixels
     * with the display density.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    /**
     * The space kept to the left of the active tab when scrolling, in pixels.
     */
    private final int titleOffset;
    private final SlidingTabStrip tabStrip;

    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    /**
     * The index of the selected tab; updateSelection keeps it in step with the pager.
     */
    private int current;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The strip may be narrower than the screen; it still fills the whole width.
        setFillViewport(true);

        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // The strip is this scroll view's only child, as HorizontalScrollView allows just one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the default colorizer; null brings back the colors of setSelectedIndicatorColors.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Gives every tab the same width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Indicator colors, used in turn by the tabs. At least one is needed.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Listener that still hears the pager's events, since this layout takes the pager's listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    /**
     * Inflates each tab from this layout and puts the title into the TextView with the given id.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * The tab marked selected when the strip is (re)built, until the pager moves.
     */
    public void setCurrent(int current) {
        this.current = current;
        // An out-of-range value is stored but not applied; populateTabStrip then falls back to the
        // pager's page.
        if (current >= 0 && current < tabStrip.getChildCount()) {
            updateSelection(current);
        }
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Builds one tab per page of the pager's current adapter. Call it again after the adapter's
     * pages change.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any listener already on the pager, so other code hears pager events
            // only through setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /**
     * Default tab view: a centered, bold, upper-case TextView.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setAllCaps(true);

        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // No adapter means no tabs, since setViewPager has already cleared the strip.
        if (adapter == null) {
            return;
        }
        // One listener serves every tab and finds the tab's index by comparing the clicked view.
        final View.OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // If the id is not found, the title view stays null, and below the root is used
                // when it is a TextView itself.
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // A tab that is not a TextView and has no matching title view is still added, only
            // without a title.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // Width 0 with weight 1 on every tab shares the strip's width equally among them.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
        }

        // A stored current that fits the new tabs wins. Otherwise the pager's page is clamped to
        // the tab range: page 4 with 3 tabs gives 2, and no tabs gives 0.
        int selected = current;
        if (selected < 0 || selected >= tabStrip.getChildCount()) {
            selected = Math.max(0, Math.min(viewPager.getCurrentItem(), tabStrip.getChildCount() - 1));
        }
        updateSelection(selected);
        tabStrip.setIndicatorPosition(selected, 0f);
    }

    private void updateSelection(int position) {
        // Records the position as well, so getCurrent reports the last selected tab.
        current = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(position == i);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Brings the pager's current tab into view once the layout is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // A tab at left 300 px, scrolled halfway across its 200 px width, gives 400;
            // subtracting a 48 px titleOffset (density 2) gives 352.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Only the first tab at rest scrolls to its own left edge without the offset.
            if (tabIndex > 0 || positionOffset > 0) {
                // Keeps part of the previous tab in sight.
                targetScrollX -= titleOffset;
            }

            // HorizontalScrollView clamps the target, so a negative value stays at the start.
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The pager's last reported scroll state, read by onPageSelected.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            // positionOffset is the fraction, from 0 to 1, moved toward the next page, so the
            // indicator and the scroll follow a drag.
            tabStrip.setIndicatorPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Turns that fraction into pixels of the current tab's width: 0.25 of a 200 px tab is
            // 50 px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only in the idle state does this move the indicator and scroll straight to the page;
            // during a drag or settle, onPageScrolled moves them.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setIndicatorPosition(position, 0f);
                scrollToTab(position, 0);
            }
            // The selected state changes in every case, even in the middle of a scroll.
            updateSelection(position);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Matches the clicked view by identity against the strip's children; a view not
                // found there is ignored.
                if (v == tabStrip.getChildAt(i)) {
                    // The pager then reports the change back through InternalViewPagerListener,
                    // which updates the selection.
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
