package com.belrebex.mango.jobs.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Drug lookup from the Find tab: search, more pages on scroll, the drug's page, six recent searches. */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchJobTest {

    @Test
    public void searchPagesOpensTheDrugAndKeepsTheLastSixSearches() {
        Activity home = FindSteps.findTab("13800000371");
        home.findViewById(R.id.yaopinView).performClick();
        final DrugSearchActivity search = (DrugSearchActivity) AppRun.next(home);
        final PullToRefreshListView pull = (PullToRefreshListView) search.findViewById(R.id.pullToRefreshListView);
        final ListView results = pull.getRefreshableView();
        AppRun.waitUntil(() -> AppRun.text(search).contains("暂无搜索记录"));

        // "片" names more drugs than one page holds; the next page comes when the list is scrolled to its end
        ((EditText) search.findViewById(R.id.etSearch)).setText("片");
        AppRun.waitUntil(() -> results.getAdapter().getCount() > 1);
        int firstPage = results.getAdapter().getCount() - 1;
        assertEquals(10, firstPage);
        assertEquals(View.GONE, search.findViewById(R.id.emptyView).getVisibility());
        FindSteps.scrollToEnd(pull);
        AppRun.waitUntil(() -> results.getAdapter().getCount() - 1 == 15);
        assertEquals("美托洛尔缓释片", ((DrugSearchEntity) results.getItemAtPosition(14)).getSearchName());

        // a tapped result opens the drug's page and goes to the top of the recent searches, which keep six
        for (int i = 0; i < 7; i++) {
            final String name = ((DrugSearchEntity) results.getItemAtPosition(i)).getSearchName();
            results.performItemClick(results.getChildAt(0), i, i);
            Intent page = shadowOf(search).getNextStartedActivity();
            assertEquals(ActiveWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(name, page.getStringExtra("WEB_TITLE"));
            if (i == 0) {
                assertTrue(page.getStringExtra("WEB_URL").endsWith("/sop/page/pv/tool/drug-search.html?drugId=5002"));
            }
            final ListView history = (ListView) search.findViewById(R.id.historyListView);
            AppRun.waitUntil(() -> history.getItemAtPosition(0) != null
                    && name.equals(((DrugSearchEntity) history.getItemAtPosition(0)).getSearchName()));
        }
        List<DrugSearchEntity> kept = DaoManager.getSession().getDrugSearchEntityDao().loadAll();
        assertEquals(6, kept.size());
        ListView history = (ListView) search.findViewById(R.id.historyListView);
        assertEquals(7, history.getCount());
        assertEquals("阿托伐他汀钙片", ((DrugSearchEntity) history.getItemAtPosition(0)).getSearchName());
        // the results cover no history rows; they show again once the search text is cleared
        assertEquals(View.GONE, history.getVisibility());
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        assertEquals(View.VISIBLE, history.getVisibility());

        // a search with no match shows the empty view
        ((EditText) search.findViewById(R.id.etSearch)).setText("不存在的药");
        AppRun.waitUntil(() -> AppRun.text(search).contains("没有找到相关药品"));
    }
}
