/*
 * Drives the app under Robolectric from one seeded feed record to the share screen. The record
 * goes into the stub server's store before the logged-in home screen starts. The test then waits
 * until the home list holds the record and clicks it into the feed detail list. Clicking the same
 * title there opens the web page. indexOf and click let both lists be driven the same way, by the
 * FeedsEntity title rather than by a fixed row.
 */
package com.belrebex.mango.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** A shareable page of a home feed opens in the web container with its "分享" title button, which opens the share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WebFeedShareJobTest {

    /**
     * Gives the position of the first FeedsEntity row whose title equals the given one, or -1.
     * Because the adapter null check sits in the loop condition, a list with no adapter yet also
     * gives -1, so the wait below can poll it.
     */
    static int indexOf(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FeedsEntity && title.equals(((FeedsEntity) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    static void click(ListView list, int at) {
        // Builds the row's view from the adapter with no recycled view and passes the position as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    @Test
    public void feedPageCarriesItsShareButton() {
        String page = AppRun.server().baseUrl() + "/sop/page/lecture.html";
        // kv is a JSON string nested in the feed, hence the doubled escapes. Its title "分享讲座" is
        // what the page title must show, while the feed title "控糖讲座" names the rows and the shared
        // content. Both action fields are the page URL that the share must carry.
        JsonObject feed = JsonParser.parseString("{\"type\":4,\"sourceId\":\"5\",\"title\":\"控糖讲座\",\"subTitle\":\"本周六\","
                + "\"icon\":\"\",\"action\":\"" + page + "\",\"actionOrLink\":\"" + page + "\","
                + "\"kv\":\"{\\\"share\\\":true,\\\"title\\\":\\\"分享讲座\\\"}\",\"top\":0,\"level\":1,\"status\":0,\"h5\":1,"
                + "\"createTime\":0,\"expireTime\":null,\"groupTitle\":\"健康课堂\",\"pictureUrl\":\"\",\"outerId\":\"9\"}").getAsJsonObject();
        AppRun.server().store().insert("feeds", feed);
        Activity home = AppRun.startLoggedIn("13800000257", true);

        final ListView feeds = (ListView) home.findViewById(R.id.listView);
        // Polls until the row is present, since indexOf stays -1 until the list holds the seeded
        // feed.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOf(feeds, "控糖讲座") >= 0;
            }
        });
        click(feeds, indexOf(feeds, "控糖讲座"));
        Activity detail = AppRun.next(home);
        assertEquals(FeedsDetailActivity.class, detail.getClass());
        ListView items = (ListView) detail.findViewById(R.id.listview);
        click(items, indexOf(items, "控糖讲座"));
        ActiveWebViewActivity web = (ActiveWebViewActivity) AppRun.next(detail);
        // The page title from kv is followed by the "分享" title button that share:true asks for.
        assertTrue(AppRun.text(web).contains("分享讲座\n分享"));

        ((ViewGroup) web.findViewById(R.id.btnContainer)).getChildAt(0).performClick();
        ShareActivity sheet = (ShareActivity) AppRun.next(web);
        // The sheet takes its content from the "SHARE_CONTENT" extra. It carries the feed's title,
        // not kv's, and the page URL.
        ShareDO shared = sheet.getIntent().getParcelableExtra("SHARE_CONTENT");
        assertEquals("控糖讲座", shared.title);
        assertEquals(page, shared.url);
    }
}
