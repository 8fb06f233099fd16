/*
 * Screen that shows health categories as pages under a sliding tab strip. initViews injects
 * HealthManager, gives the pager a tab adapter with no categories yet, and styles the strip. It
 * then starts a background load whose callback fills the adapter and links the strip to the pager.
 * The imgMore button advances the pager one page per click and stops at the last tab.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.HealthManager;
import com.belrebex.mango.doctor.view.adapter.find.HealthCategoryTabAdapter;
import com.belrebex.mango.doctor.view.widget.SlidingTabLayout;

import javax.inject.Inject;

public final class HealthPropagandaActivity extends BaseActivity {

    @Inject
    HealthManager healthManager;

    @Bind(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;

    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Created in initViews; the load callback replaces its beans, and OnClick_imgMore reads its
     * count.
     */
    HealthCategoryTabAdapter tabAdapter;

    /*--------------------------------- Override Methods ---------------------------------*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_health_propanda;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        tabAdapter = new HealthCategoryTabAdapter(getSupportFragmentManager());
        // Passing 0 asks for no offscreen pages, but ViewPager raises any value below 1 to its
        // default of 1.
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(tabAdapter);
        pager.setCurrentItem(0);
        slidingTabs.setCustomTabView(R.layout.item_find_health_category_tab_indicator, android.R.id.text1);
        Resources resources = getResources();
        slidingTabs.setSelectedIndicatorColors(resources.getColor(R.color.common_main));
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCurrent(0);
        loadCategories();
    }

    // Loads the health categories into the tabs
    void loadCategories() {
        submitTask(new HealthPropagandaActivity$1(this));
    }

    // Moves the pager to the next category tab, if any
    @OnClick(R.id.imgMore)
    void OnClick_imgMore() {
        if (pager != null) {
            int count = tabAdapter.getCount();
            int current = pager.getCurrentItem();
            // Example: with 3 tabs and page 2 showing, next is 3, which is not below 3, so the
            // pager stays on the last tab.
            int next = current + 1;
            if (next < count) {
                pager.setCurrentItem(next);
            }
        }
    }
}
