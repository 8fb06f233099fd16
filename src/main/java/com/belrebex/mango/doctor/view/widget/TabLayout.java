/*
 * Keeps an ordered list of Tab objects and a TabStrip whose child views sit at the same indices,
 * so each tab's position field equals its index in both. Every add or remove renumbers the tabs
 * after the changed index and re-sends the indicator position. The private selectTab is the one
 * path that changes selectedTab, refreshes the old and new views, fires the listener and, when
 * asked, turns the pager. A linked ViewPager moves the indicator from its scroll callbacks and
 * selects tabs from page changes, and its adapter's change notifications rebuild the row from page
 * titles.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs, each a text or a custom view, with an indicator under the selected one. Tabs fill
 * the width evenly; with setupWithViewPager the tabs follow the pager and a tap on a tab turns
 * the pager to its page. newTab/addTab/removeAllTabs build the row by hand, e.g. with custom views.
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * Hears tab selection changes.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Used unless the tlIndicatorColor attribute or setSelectedTabIndicatorColor replaces it.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    /**
     * In dp; the constructor converts it to pixels by screen density, e.g. 2 dp at density 3 gives
     * 6 px.
     */
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;
    /**
     * In sp, applied to each text tab's TextView when it is created; no setter changes it.
     */
    private static final int DEFAULT_TEXT_SIZE_SP = 14;

    /**
     * Same order as the strip's children: index i here is tab.position and strip child i.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final TabStrip tabStrip;
    /**
     * Null before the first selection and after removeAllTabs.
     */
    private Tab selectedTab;
    private OnTabSelectedListener onTabSelectedListener;

    private ViewPager viewPager;
    /**
     * Kept so the observer can be unregistered from this same adapter when the layout is linked
     * again.
     */
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Read by TabView.update on each refresh, so a change only shows once the tab views update.
     */
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the strip to this view's width, which lets the weighted tab
        // views split it evenly.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        int indicatorColor = DEFAULT_INDICATOR_COLOR;
        // The cast truncates, e.g. 2 dp at density 1.5 gives 3 px, and at 1.75 gives 3 px as well.
        int indicatorHeight = (int) (DEFAULT_INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
            indicatorColor = a.getColor(R.styleable.TabLayout_tlIndicatorColor, indicatorColor);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.TabLayout_tlIndicatorHeight, indicatorHeight);
            textColor = a.getColor(R.styleable.TabLayout_tlTextColor, textColor);
            selectedTextColor = a.getColor(R.styleable.TabLayout_tlSelectedTextColor, selectedTextColor);
            // Every attribute read must come before recycle, which returns the array for reuse.
            a.recycle();
        }
        tabStrip.setIndicator(indicatorColor, indicatorHeight);
        // The strip is the scroll view's only child; HorizontalScrollView throws if a second child
        // is added.
        super.addView(tabStrip, 0, new HorizontalScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    public void setSelectedTabIndicatorColor(int color) {
        // Keeps the current height and changes only the paint color.
        tabStrip.setIndicator(color, tabStrip.indicatorHeight);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        this.textColor = normalColor;
        this.selectedTextColor = selectedColor;
        // Each view re-reads the colors; a tab showing a custom view only gets its selected state
        // set.
        for (Tab tab : tabs) {
            tab.updateView();
        }
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        // Only the first tab added to an empty layout is selected automatically.
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        // A Tab keeps the layout that created it in newTab, and isSelected and select both go
        // through that parent.
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = position;
        // Position must lie in 0..size, otherwise ArrayList.add throws IndexOutOfBoundsException
        // before any view is added.
        tabs.add(position, tab);
        // Tabs after the insert point shift right by one, e.g. inserting at 1 into A, B, C makes B
        // 2 and C 3.
        for (int i = position + 1; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        TabView view = tab.getOrCreateView();
        // Zero width with weight 1 gives every tab an equal share of the strip's width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        tabStrip.addView(view, position, lp);
        if (setSelected) {
            selectTab(tab);
        } else {
            // With no selection change the new view still needs its first text and colors.
            tab.updateView();
            // Inserting before the selected tab changes its index, so the indicator is moved to
            // the new one.
            if (selectedTab != null) {
                tabStrip.setIndicatorPosition(selectedTab.position, 0f);
            }
        }
    }

    public void removeTab(Tab tab) {
        removeTabAt(tab.position);
    }

    public void removeTabAt(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Captured before the list changes; 0 when nothing is selected.
        int selectedPosition = selectedTab != null ? selectedTab.position : 0;
        Tab removed = tabs.remove(position);
        tabStrip.removeViewAt(position);
        removed.position = Tab.INVALID_POSITION;
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        if (removed == selectedTab) {
            // Clearing first makes selectTab see a change, so no reselect is reported and the
            // removed tab gets no unselect callback.
            selectedTab = null;
            if (!tabs.isEmpty()) {
                // The tab before the removed selected one takes over, e.g. removing selected index
                // 2 selects index 1 and removing index 0 selects the new index 0; the pager turns
                // with it.
                selectTab(tabs.get(Math.max(0, selectedPosition - 1)));
            }
        } else if (selectedTab != null) {
            tabStrip.setIndicatorPosition(selectedTab.position, 0f);
        }
    }

    public void removeAllTabs() {
        // Removed tabs report INVALID_POSITION; no listener callbacks fire here.
        for (Tab tab : tabs) {
            tab.position = Tab.INVALID_POSITION;
        }
        tabs.clear();
        tabStrip.removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // Out-of-range indices give null instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : Tab.INVALID_POSITION;
    }

    /**
     * Links the tabs with the pager: the tabs are rebuilt from the adapter's page titles (and
     * again whenever the adapter notifies a change), follow the pager's page, and turn it.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Detaching from the previous pager and adapter stops their callbacks from changing these
        // tabs.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        this.viewPager = viewPager;
        // Passing null only unlinks; the current tabs stay as they are.
        if (viewPager == null) {
            pagerAdapter = null;
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            // The pager needs its adapter set before it is linked.
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        pagerAdapter = adapter;
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the leftmost visible page and positionOffset its fraction scrolled
                // toward the next one; the strip draws the indicator between the two tabs.
                tabStrip.setIndicatorPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    // movePager is false because the pager already shows this page; the identity
                    // check keeps pager moves from firing reselect callbacks.
                    selectTab(tab, false);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Tabs with custom views were built by the caller; only plain title tabs follow.
                if (!hasCustomTabs()) {
                    populateFromPagerAdapter();
                }
            }
        };
        adapter.registerDataSetObserver(pagerAdapterObserver);
        // Builds the tabs from the adapter right away instead of waiting for its first change
        // notification.
        populateFromPagerAdapter();
    }

    private boolean hasCustomTabs() {
        for (Tab tab : tabs) {
            if (tab.getCustomView() != null) {
                return true;
            }
        }
        return false;
    }

    private void populateFromPagerAdapter() {
        // removeAllTabs clears selectedTab without callbacks, so the later selectTab reports only
        // onTabSelected.
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Added unselected so that the loop neither fires selection callbacks nor turns the
            // pager.
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            int current = viewPager.getCurrentItem();
            // A current item at or past the page count falls back to the first tab, e.g. 3 pages
            // with current item 5 selects tab 0.
            Tab tab = getTabAt(current < count ? current : 0);
            if (tab != null) {
                selectTab(tab, false);
            }
        }
    }

    /**
     * Used by Tab.select and addTab; this form also turns the linked pager.
     */
    void selectTab(Tab tab) {
        selectTab(tab, true);
    }

    private void selectTab(Tab tab, boolean movePager) {
        Tab previous = selectedTab;
        // Selecting the selected tab again only reports a reselect; views and the indicator stay
        // as they are.
        if (previous == tab) {
            if (previous != null && onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(previous);
            }
            return;
        }
        // Set before any view update because TabView.update reads isSelected.
        selectedTab = tab;
        if (previous != null) {
            previous.updateView();
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            tab.updateView();
            tabStrip.setIndicatorPosition(tab.position, 0f);
            // The pager turns only when it is not already on that page and the tab's index is one
            // of its pages, e.g. with 3 pages tab 4 leaves the pager where it is.
            if (movePager && viewPager != null && viewPager.getCurrentItem() != tab.position
                    && tab.position < (viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0)) {
                viewPager.setCurrentItem(tab.position);
            }
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabSelected(tab);
            }
        }
    }

    /**
     * One tab: a text, or a custom view set by the caller, plus an optional tag.
     */
    public static final class Tab {
        public static final int INVALID_POSITION = -1;

        /**
         * Package-private so TabLayout can read and set these directly.
         */
        final TabLayout parent;
        /**
         * Kept in step by addTab and removeTabAt; INVALID_POSITION while the tab is not in the
         * row.
         */
        int position = INVALID_POSITION;
        private CharSequence text;
        private View customView;
        private Object tag;
        /**
         * Created on the first addTab and reused if the tab is added again.
         */
        private TabView view;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        /**
         * updateView does nothing until the tab has a view, so text set before addTab shows once
         * the view is created.
         */
        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View view) {
            this.customView = view;
            updateView();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selectedTab == this;
        }

        public void select() {
            parent.selectTab(this);
        }

        /**
         * One view per tab for the tab's whole life.
         */
        TabView getOrCreateView() {
            if (view == null) {
                view = new TabView(parent.getContext(), this);
            }
            return view;
        }

        void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    /**
     * The view of one tab: the custom view if there is one, otherwise a centered text.
     */
    static final class TabView extends FrameLayout {
        private final Tab tab;
        private TextView textView;
        private View shownCustomView;

        TabView(Context context, final Tab tab) {
            super(context);
            this.tab = tab;
            // A tap goes through Tab.select, so the listener hears it and the pager turns.
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab.select();
                }
            });
            update();
        }

        void update() {
            View custom = tab.getCustomView();
            // Runs only when the custom view changed since the last update: the old one is removed
            // and the new one is first detached from any other parent, since Android throws when a
            // view that has a parent is added.
            if (custom != shownCustomView) {
                if (shownCustomView != null) {
                    removeView(shownCustomView);
                }
                if (custom != null) {
                    ViewParent parent = custom.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(custom);
                    }
                    addView(custom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
                }
                shownCustomView = custom;
            }
            if (custom != null) {
                // The text view is hidden, not removed, so it can be shown again if the custom
                // view is cleared.
                if (textView != null) {
                    textView.setVisibility(GONE);
                }
                // A custom view gets the selected state instead of the text colors, so its own
                // state styles can react.
                custom.setSelected(tab.isSelected());
            } else {
                if (textView == null) {
                    // The text view is created only on the first update that finds no custom view.
                    textView = new TextView(getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
                    textView.setSingleLine(true);
                    addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
                }
                textView.setVisibility(VISIBLE);
                textView.setText(tab.getText());
                textView.setTextColor(tab.isSelected() ? tab.parent.selectedTextColor : tab.parent.textColor);
            }
            // The frame's selected state lets a state-based background mark the chosen tab.
            setSelected(tab.isSelected());
        }
    }

    /**
     * Holds the tab views side by side and draws the indicator under the selected one.
     */
    static final class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        /**
         * Package-private so setSelectedTabIndicatorColor can pass the current height back
         * unchanged.
         */
        int indicatorHeight;
        /**
         * Index of the tab under the indicator; offset in 0..1 moves it toward the next tab.
         */
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the indicator is never drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        void setIndicator(int color, int height) {
            indicatorPaint.setColor(color);
            indicatorHeight = height;
            invalidate();
        }

        void setIndicatorPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // An index of -1, one past the last child, or a zero height draws nothing.
            if (position < 0 || position >= getChildCount() || indicatorHeight <= 0) {
                return;
            }
            View selected = getChildAt(position);
            float left = selected.getLeft();
            float right = selected.getRight();
            if (offset > 0f && position < getChildCount() - 1) {
                View next = getChildAt(position + 1);
                // Linear blend, e.g. tabs at 0..100 and 100..200 with offset 0.25 give left 25 and
                // right 125.
                left = offset * next.getLeft() + (1f - offset) * left;
                right = offset * next.getRight() + (1f - offset) * right;
            }
            // A band of indicatorHeight pixels along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
