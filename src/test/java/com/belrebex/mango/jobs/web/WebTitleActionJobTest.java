/*
 * Walks from the home screen's fourth tab into the wealth web page, then through its title button
 * into the records page. The tab click is followed by idling the main looper before
 * me_money_layout is clicked. The records page is checked through the PostingWebView shadow set in
 * @Config. Two WebContainerJobTest helpers pull out the web view and load what was posted to it.
 */
package com.belrebex.mango.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** The wealth page, opened from the Me tab, carries its "记录" title button, which opens the records page one level deeper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WebTitleActionJobTest {

    @Test
    public void wealthFromMeTabHasARecordsButton() throws Exception {
        Activity home = AppRun.startLoggedIn("13800000058", true);
        TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
        // Index 3 of the tab widget is the Me tab. Idling the main looper runs the work the switch
        // posted before its views are used.
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.me_money_layout).performClick();
        ActiveWebViewActivity web = (ActiveWebViewActivity) AppRun.next(home);

        ViewGroup buttons = (ViewGroup) web.findViewById(R.id.btnContainer);
        // The page title "财富" must be followed by its "记录" button, which is the first child of
        // btnContainer.
        assertTrue(AppRun.text(web).contains("财富\n记录"));
        buttons.getChildAt(0).performClick();
        ActiveWebViewActivity records = (ActiveWebViewActivity) AppRun.next(web);
        // The shadow kept the URL the records page was posted to, so the check needs no network
        // fetch.
        PostingWebView shadow = Shadow.extract(WebContainerJobTest.webView(records));
        assertEquals(AppRun.server().baseUrl() + "/sop/page/pv/wealth/records.html", shadow.postedUrl);
        // The records page is one level deeper than the wealth page that opened it.
        assertEquals(2, records.getOpenLevel());
        // The loaded body must include the sign-in days label of the records page.
        assertTrue(WebContainerJobTest.load(shadow).contains("签到天数"));
    }
}
