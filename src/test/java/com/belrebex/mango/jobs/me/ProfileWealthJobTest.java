/*
 * Checks the Me tab's profile card and the screens it leads to. The card has to show the name, a
 * 芒果号 made of MD and six digits, and the server's integral total. The wealth row opens a web page,
 * and that page's last action button asks for the records page with a token. Every other row, and
 * the first settings button, is then checked only through the intent it starts, so those
 * activities are never created.
 */
package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile card on the Me tab, the wealth page with its record button; the tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWealthJobTest {

    @Test
    public void meTabShowsTheCardAndOpensWealthWithItsRecordButton() {
        // Set on the server before login so that the card shows it as "120积分".
        MeSteps.doctor("13800004101", "郑医生").addProperty("integralTotal", 120);
        Activity home = MeSteps.login("13800004101");
        Fragment me = MeSteps.meTab(home);

        String shown = AppRun.text(home);
        assertTrue(shown, shown.contains("郑医生"));
        // (?s) lets .* run across line breaks in the gathered screen text, so the number is found
        // wherever it sits.
        assertTrue(shown, shown.matches("(?s).*芒果号：MD\\d{6}.*"));
        assertTrue(shown, shown.contains("120积分"));

        me.getView().findViewById(R.id.me_money_layout).performClick();
        Activity wealth = AppRun.next(home);
        assertEquals(ActiveWebViewActivity.class, wealth.getClass());
        assertTrue(wealth.getIntent().getStringExtra("WEB_URL").endsWith("/sop/page/pv/wealth/home.html"));
        ViewGroup actions = (ViewGroup) wealth.findViewById(R.id.btnContainer);
        assertTrue(AppRun.text(wealth), AppRun.text(wealth).contains("记录"));
        // The last child of the action container is taken as the record button.
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        // The intent is taken without launching it, since only its extras are checked.
        Intent records = shadowOf(wealth).getNextStartedActivity();
        assertTrue(records.getStringExtra("WEB_URL").endsWith("/sop/page/pv/wealth/records.html"));
        // The default of false means a missing extra fails this assert.
        assertTrue(records.getBooleanExtra("WEB_NEED_TOKEN", false));

        // Each row pairs a view id with the activity that a tap on it should start.
        Object[][] rows = {{R.id.my_info_layout, DoctorMyInformationActivity.class},
                {R.id.me_service_layout, ServerMainActivity.class}, {R.id.me_invite_layout, InviteDoctorActivity.class}};
        for (Object[] row : rows) {
            AppRun.waitUntil(() -> true); // ButterKnife takes one click a frame
            me.getView().findViewById((Integer) row[0]).performClick();
            // Names are compared because the intent carries only a component name, not a class.
            assertEquals(((Class<?>) row[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        ((ViewGroup) me.getView().findViewById(R.id.btnContainer)).getChildAt(0).performClick();
        // The first child of the Me fragment's own btnContainer is expected to open settings.
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
