package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

/** Job 11: delete a feed by a long press; a pinned one refuses. */
@RunWith(RobolectricTestRunner.class)
public class DeleteFeedJobTest {

    @Test
    public void longPressDeletesAFeedButAPinnedOneRefuses() {
        AppRun.server().store().table("feeds").clear();
        long id = HomeSteps.doctor("13800001101", "孙医生");
        HomeSteps.feed(11001, id, 1, "a", "置顶消息", "checkin", 0, 1, 0);
        HomeSteps.feed(11002, id, 1, "b", "普通消息", "invitate", 0, 0, 0);
        Activity home = HomeSteps.login("13800001101");
        ListView list = HomeSteps.feeds(home, 2);

        Dialog before = ShadowDialog.getLatestDialog();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("置顶消息不能删除", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSteps.feeds(home, 1);
        FeedsEntityDao dao = DaoManager.getSession().getFeedsEntityDao();
        assertNull(dao.load(11002L));
        assertNotNull(dao.load(11001L));
    }
}
