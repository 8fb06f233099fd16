/*
 * Checks feed deletion on home by long press. The pinned row at position 0 only raises a refusal
 * toast, while the two unpinned rows are removed one at a time through the confirm dialog and
 * vanish from the local feed table. The test then proves the deletion holds after a pull-down
 * refresh and after a fresh launch, while feeds the server sends later still appear.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.support.v7.widget.ListPopupWindow;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.FeedsEntityDao;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Delete a feed by a long press; a pinned one refuses; deleted feeds stay deleted, new ones still arrive. */
@RunWith(RobolectricTestRunner.class)
public class DeleteFeedJobTest {

    @Test
    public void longPressDeletesAFeedButAPinnedOneRefuses() {
        AppRun.server().store().table("feeds").clear();
        long id = HomeSteps.doctor("13800001101", "孙医生");
        HomeSteps.feed(11001, id, 1, "c", "置顶消息", "checkin", 0, 1, 0);
        HomeSteps.feed(11002, id, 1, "a", "普通消息", "invitate", 0, 0, 0);
        // Only 11001 is pinned (top 1) and it sits at position 0. Of the unpinned rows, 11003 has
        // the larger createTime, so it is the newest.
        HomeSteps.feed(11003, id, 1, "b", "另一条消息", "invitate", 0, 0, 0);
        Activity home = HomeSteps.login("13800001101");
        ListView list = HomeSteps.feeds(home, 3);

        Dialog before = ShadowDialog.getLatestDialog();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("置顶消息不能删除", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the same one as before the press, which proves no confirm dialog
        // opened for the pinned row.
        assertSame(before, ShadowDialog.getLatestDialog());

        for (int rows = 2; rows >= 1; rows--) {   // the newest unpinned feed, then the older one
            // Position 1 is the newest remaining unpinned row. The first pass removes 11003 and
            // leaves 2 rows; the second removes 11002 and leaves only the pinned row.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            HomeSteps.feeds(home, rows);
        }
        FeedsEntityDao dao = DaoManager.getSession().getFeedsEntityDao();
        assertNull(dao.load(11002L));
        assertNull(dao.load(11003L));
        assertNotNull(dao.load(11001L));

        // the deleted feeds stay deleted after a pull-down and after the next start; newer feeds still arrive
        HomeSteps.feed(11004, id, 1, "d", "新消息", "invitate", 0, 0, 0);
        HomeSteps.pullDown(home);
        AppRun.waitUntil(() -> AppRun.text(home).contains("新消息"));
        // Two rows remain, the pinned 11001 and the new 11004, so the refresh did not bring back
        // 11002 or 11003.
        assertEquals(2, list.getAdapter().getCount());
        HomeSteps.feed(11005, id, 1, "e", "最新消息", "invitate", 0, 0, 0);
        Activity again = AppRun.follow(AppRun.launch());
        AppRun.waitUntil(() -> AppRun.text(again).contains("最新消息"));
        String shown = AppRun.text(again);
        // After the relaunch three rows are expected: 11001, 11004 and 11005.
        assertEquals(shown, 3, ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount());
        assertTrue(shown, !shown.contains("普通消息") && !shown.contains("另一条消息"));
        // The pinned row keeps top 1 in the local table through both reloads.
        assertEquals(1, (int) dao.load(11001L).getTop());
    }
}
