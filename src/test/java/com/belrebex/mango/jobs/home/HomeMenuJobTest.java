/*
 * Opens the home "+" menu and the operation-card grid and checks which screen each entry starts.
 * The menu's popup is private, so it is reached by reflection through the home fragment's menu
 * handler; its showing state is checked before and after each item tap. Each
 * getNextStartedActivity call takes one intent off the shadow's queue, so the checks must run in
 * the same order as the clicks.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.belrebex.mango.doctor.biz.handler.HomeMenuHandler;
import com.belrebex.mango.doctor.model.dao.FeedsEntityDao;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The "+" menu (contact a patient, customer service; it closes after each) and the operation cards open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuJobTest {

    @Test
    public void plusMenuAndCardsOpenTheirScreens() throws Exception {
        AppRun.server().store().catalog.remove("topCards");   // the cards below are the app's own
        AppRun.server().store().table("feeds").clear();
        HomeSteps.doctor("13800001201", "周医生");
        Activity home = HomeSteps.login("13800001201");
        // Zero rows is expected because the feeds table was cleared, so waiting for it means the
        // home list has finished loading.
        HomeSteps.feeds(home, 0);
        AppRun.waitUntil(() -> home.findViewById(R.id.plus).isShown());

        home.findViewById(R.id.plus).performClick();
        // The popup is held inside the fragment's menu handler, so it is read in two reflective
        // steps: the fragment's menuHandler field, then HomeMenuHandler's menuPopup.
        Field field = HomeSteps.fragment(home).getClass().getDeclaredField("menuHandler");
        field.setAccessible(true);
        Field menuPopup = HomeMenuHandler.class.getDeclaredField("menuPopup");
        menuPopup.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) menuPopup.get(field.get(HomeSteps.fragment(home)));
        assertEquals(true, popup.isShowing());
        ListView menu = popup.getListView();
        assertEquals(2, menu.getAdapter().getCount());
        // Item 0 opens patient search, and the popup must close itself afterwards.
        HomeSteps.click(menu, 0);
        assertEquals(PatientSearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, popup.isShowing());

        GridView cards = (GridView) home.findViewById(R.id.gridView);
        Class<?>[] screens = {ReferralHomeActivity.class, InviteDoctorActivity.class, PatientAddBySelectActivity.class};
        // Since each read removes the returned intent, every pass sees only the screen its own
        // card started: cards 0, 1 and 2 map to referral, invite doctor and add patient.
        for (int i = 0; i < screens.length; i++) {
            HomeSteps.click(cards, i);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        AppRun.waitUntil(() -> true); // the next frame: the "+" takes clicks again
        home.findViewById(R.id.plus).performClick();
        assertEquals(true, popup.isShowing());
        // Item 1 is customer service: the popup closes and the screen it opens shows 示例客服.
        HomeSteps.click(popup.getListView(), 1);
        assertEquals(false, popup.isShowing());
        assertTrue(AppRun.text(AppRun.next(home)).contains("示例客服"));
    }
}
