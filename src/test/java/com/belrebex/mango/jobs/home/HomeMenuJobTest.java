package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** Job 12 and the cards of job 9: the "+" menu and the operation cards open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuJobTest {

    @Test
    public void plusMenuAndCardsOpenTheirScreens() throws Exception {
        HomeSteps.doctor("13800001201", "周医生");
        Activity home = HomeSteps.login("13800001201");
        HomeSteps.feeds(home, 0);
        AppRun.waitUntil(() -> home.findViewById(R.id.plus).isShown());

        home.findViewById(R.id.plus).performClick();
        Field field = HomeSteps.fragment(home).getClass().getDeclaredField("popup");
        field.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) field.get(HomeSteps.fragment(home));
        assertEquals(true, popup.isShowing());
        ListView menu = popup.getListView();
        assertEquals(2, menu.getAdapter().getCount());
        HomeSteps.click(menu, 0);
        assertEquals(PatientAddBySelectActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        GridView cards = (GridView) home.findViewById(R.id.gridView);
        Class<?>[] screens = {ReferralHomeActivity.class, InviteDoctorActivity.class, PatientAddBySelectActivity.class};
        for (int i = 0; i < screens.length; i++) {
            HomeSteps.click(cards, i);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
