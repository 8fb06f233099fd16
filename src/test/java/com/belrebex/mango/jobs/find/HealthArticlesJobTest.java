/*
 * Opens health articles from the Find tab and follows a category to an article's page. After
 * FindSteps logs in, the test waits for the first category's titles, then uses the "more" arrow to
 * move the pager to the next category. It finds a known title's row and taps it, then checks the
 * started intent and the page it opens. The titles helper searches every child page of the pager
 * and gives no weight to child order, so it finds the list wherever the pager has placed that
 * page.
 */
package com.belrebex.mango.jobs.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.find.HealthTitleBean;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Health articles from the Find tab: categories, a category's titles, an article's page. */
@RunWith(RobolectricTestRunner.class)
public class HealthArticlesJobTest {

    @Test
    public void categoriesListTheirTitlesAndATitleOpensItsArticle() {
        Activity home = FindSteps.findTab("13800000391");
        home.findViewById(R.id.jiankangxuanjiaoView).performClick();
        final HealthPropagandaActivity health = (HealthPropagandaActivity) AppRun.next(home);

        final ViewPager pager = (ViewPager) health.findViewById(R.id.pager);
        // Titles load asynchronously, so this waits until some page lists the first category's
        // known title.
        AppRun.waitUntil(() -> titles(pager, "高血压患者的日常血压监测") != null);
        String shown = AppRun.text(health);
        // The screen shows two category names and a title from the first category.
        assertTrue(shown.contains("慢病管理") && shown.contains("饮食营养") && shown.contains("冠心病的二级预防"));

        // the "more" arrow moves to the next category, which loads its own titles
        health.findViewById(R.id.imgMore).performClick();
        // The arrow switches the pager at once, while the new page's titles still load.
        assertEquals(1, pager.getCurrentItem());
        AppRun.waitUntil(() -> titles(pager, "宝宝发烧怎么办") != null);

        ListView titles = titles(pager, "宝宝发烧怎么办");
        int i = 0;
        // Finds the title's position; the wait above guarantees the title exists, so the loop
        // stops.
        while (!"宝宝发烧怎么办".equals(((HealthTitleBean) titles.getItemAtPosition(i)).getTitle())) {
            i++;
        }
        titles.performItemClick(titles.getChildAt(i), i, i);
        Intent article = shadowOf(health).getNextStartedActivity();
        // Article id 8 is in the URL, while the page title is the category's name rather than the
        // article's.
        assertTrue(article.getStringExtra("WEB_URL").endsWith("/sop/page/pv/tool/mission.html?id=8"));
        assertEquals("母婴健康", article.getStringExtra("WEB_TITLE"));
        assertTrue(AppRun.text(AppRun.open(article)).contains("母婴健康"));
    }

    /** The title list of the pager's page that holds the title, or null while none does. */
    private static ListView titles(ViewPager pager, String title) {
        for (int c = 0; c < pager.getChildCount(); c++) {
            ListView list = ((PullToRefreshListView) pager.getChildAt(c)
                    .findViewById(R.id.pullToRefreshListView)).getRefreshableView();
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // Skips any row whose item is not a HealthTitleBean, and matches on the exact
                // title.
                if (item instanceof HealthTitleBean && title.equals(((HealthTitleBean) item).getTitle())) {
                    return list;
                }
            }
        }
        return null;
    }
}
