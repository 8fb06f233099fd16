package com.belrebex.mango.jobs.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Lab-value lookup from the Find tab: search, next page on scroll, the value's page, recent searches and their clearing. */
@RunWith(RobolectricTestRunner.class)
public class TestValuesJobTest {

    @Test
    public void searchPagesOpensTheValueAndClearsTheRecentSearches() {
        Activity home = FindSteps.findTab("13800000381");
        home.findViewById(R.id.jianchazhiView).performClick();
        final TestValuesSearchActivity search = (TestValuesSearchActivity) AppRun.next(home);
        EditText field = (EditText) search.findViewById(R.id.etSearch);
        final PullToRefreshListView pull = (PullToRefreshListView) search.findViewById(R.id.pullToRefreshListView);
        final ListView results = pull.getRefreshableView();
        AppRun.waitUntil(() -> AppRun.text(search).contains("暂无搜索记录"));

        // a first keyword's page, then a new keyword whose second page comes on scroll
        field.setText("肝");
        AppRun.waitUntil(() -> results.getAdapter().getCount() - 1 == 3);
        assertEquals(View.GONE, search.findViewById(R.id.emptyView).getVisibility());
        field.setText("血");
        AppRun.waitUntil(() -> results.getAdapter().getCount() - 1 == 10);
        FindSteps.scrollToEnd(pull);
        AppRun.waitUntil(() -> results.getAdapter().getCount() - 1 == 11);
        assertEquals("高密度脂蛋白胆固醇", ((TestValuesSearchEntity) results.getItemAtPosition(10)).getName());

        // a tapped value opens its page and is kept as a recent search
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals("血红蛋白", page.getStringExtra("WEB_TITLE"));
        assertTrue(page.getStringExtra("WEB_URL").endsWith("/sop/page/pv/tool/checkval-search.html?tvId=1"));
        final ListView history = (ListView) search.findViewById(R.id.historyListView);
        AppRun.waitUntil(() -> history.getCount() == 2);
        assertEquals(1, DaoManager.getSession().getTestValuesSearchEntityDao().count());
        assertEquals(View.GONE, history.getVisibility());

        // the history's last row asks to clear it; confirming empties it
        history.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> history.getCount() == 0);
        assertEquals(0, DaoManager.getSession().getTestValuesSearchEntityDao().count());

        // a keyword with no match shows the empty view
        field.setText("无此项");
        AppRun.waitUntil(() -> AppRun.text(search).contains("没有找到相关检验项目"));
    }
}
