/*
 * Drives the home screen end to end against the stub server. It seeds a doctor and two feeds, logs
 * in, then checks the feed order, the doctor's name, the app's own operation cards and the home
 * tab's unread badge. It then adds a third feed on the server and pulls the list down, expecting
 * the new row once the refresh has ended.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;
import com.belrebex.mango.doctor.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard: doctor header, operation cards, the feed stream, tab badge, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    @Test
    public void homeShowsDoctorFallbackCardsAndServerFeedsPinnedFirst() {
        // With no topCards entry on the server, the grid falls back to the app's own cards: three
        // of them, the first titled 安排转诊.
        AppRun.server().store().catalog.remove("topCards");
        AppRun.server().store().table("feeds").clear();
        long id = HomeSteps.doctor("13800000901", "赵医生");
        HomeSteps.feed(9001, id, 2, "0", "新患者报到", "addPatient", 0, 0, 1);
        // HomeSteps.feed derives createTime from the id, so 9002 is newer than 9001 and is also
        // the pinned one (top 1). Only 9001 has status 1, which matches the badge's expected count
        // of 1.
        HomeSteps.feed(9002, id, 1, "0", "每日签到", "checkin", 0, 1, 0);

        Activity home = HomeSteps.login("13800000901");
        assertEquals(HomeActivity.class, home.getClass());
        ListView list = HomeSteps.feeds(home, 2);

        assertEquals("每日签到", ((FeedsEntity) list.getAdapter().getItem(0)).getTitle());
        assertEquals("新患者报到", ((FeedsEntity) list.getAdapter().getItem(1)).getTitle());
        String shown = AppRun.text(home);
        assertTrue(shown, shown.contains("赵医生"));
        GridView cards = (GridView) home.findViewById(R.id.gridView);
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("安排转诊", ((TopCardEntity) cards.getAdapter().getItem(0)).getMainTitle());
        assertTrue(shown, shown.contains("邀请同行"));
        // One unread feed: the home tab's badge counts it.
        android.widget.TextView badge = (android.widget.TextView) ((HomeActivity) home).findViewById(
                android.R.id.tabs).findViewById(R.id.unReadMsgView);
        assertEquals("1", badge.getText().toString());

        // A feed sent after the start shows once the list is pulled down past the header and let go.
        HomeSteps.feed(9003, id, 1, "0", "健康讲座", "drug_inquiry", 0, 0, 1);
        // The gesture is a press 10 px below the content top, then 20 moves of 20 px at 16 ms
        // steps, then a release 400 px lower.
        HomeSteps.pullDown(home);
        HomeSteps.feeds(home, 3);
        shown = AppRun.text(home);
        // The absence of 同步中 means the refresh indicator has gone, and the doctor's name must
        // still be shown after the reload.
        assertTrue(shown, shown.contains("健康讲座") && shown.contains("赵医生") && !shown.contains("同步中"));
    }
}
