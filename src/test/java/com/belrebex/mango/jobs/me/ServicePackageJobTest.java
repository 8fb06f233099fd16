package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.ILoadingLayout.State;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshTest;
import com.belrebex.mango.jobs.chat.PatientChatJobTest;
import com.belrebex.mango.jobs.push.PushJobTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Service packages: open a package from its intro (stored on the server, shown as opened), a patient's
 * purchase comes by a buyComplete push, the subscribers lead to the patient's home, the records, the hotline.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageJobTest {

    @Test
    public void anOpenedPackageShowsItsSubscribersRecordsAndTheHotline() throws Exception {
        JsonObject doctor = MeSteps.doctor("13800004801", "沈医生");
        JsonObject patient = PatientChatJobTest.weChatPatient(doctor, "钱患者", 4801);
        PatientChatJobTest.weChatPatient(doctor, "孙患者", 4802);
        synchronized (AppRun.server().store()) {
            patient.addProperty("isPay", 1);
        }
        Activity home = MeSteps.login("13800004801");
        AppRun.waitUntil(() -> DaoManager.getSession().getPatientEntityDao().loadAll().size() == 2);
        MeSteps.meTab(home).getView().findViewById(R.id.me_service_layout).performClick();
        Activity main = AppRun.next(home);
        assertEquals(ServerMainActivity.class, main.getClass());
        AppRun.waitUntil(() -> AppRun.text(main).contains("为慢病患者提供一年的随访与用药指导"));
        TextView day = (TextView) main.findViewById(R.id.oneServerBtn);
        assertEquals("暂未开通", day.getText().toString());

        // open the day package from its intro: the server holds it, the screen shows it opened
        main.findViewById(R.id.oneServerAllView).performClick();
        Field field = ServerMainActivity.class.getDeclaredField("introPopup");
        field.setAccessible(true);
        PopupWindow intro = (PopupWindow) field.get(main);
        assertTrue(intro.isShowing());
        intro.getContentView().findViewById(R.id.openServerView).performClick();
        AppRun.waitUntil(() -> "服务中（0）".equals(day.getText().toString()));
        JsonObject opened = AppRun.server().store().table("doctorPackages").get(0);
        assertEquals(1, opened.get("serviceId").getAsLong());
        assertEquals("1", DaoManager.getSession().getServerPackageDoctorEntityDao().loadAll().get(0).getServiceId());

        // the patient buys it; the buyComplete push refreshes the count
        AppRun.server().store().subscribe(opened.get("id").getAsLong(), 4801, 30);
        assertTrue(PushJobTest.push("{\"messageType\":\"buyComplete\"}"));
        AppRun.waitUntil(() -> "服务中（1）".equals(day.getText().toString()));

        // the subscribers: the row leads to the patient's home
        main.findViewById(R.id.oneServerAllView).performClick();
        Activity subscribers = AppRun.next(main);
        assertEquals(ServiceSubscribeActivity.class, subscribers.getClass());
        ListView users = ((PullToRefreshListView) subscribers.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        AppRun.waitUntil(() -> users.getChildCount() > 0 && AppRun.text(subscribers).contains("钱患者"));
        assertTrue(AppRun.text(subscribers), !AppRun.text(subscribers).contains("--"));
        users.getChildAt(0).findViewById(R.id.patient_basic_info).performClick();
        Activity basic = AppRun.next(subscribers);
        assertEquals(PatientBasicActivity.class, basic.getClass());
        assertTrue(AppRun.text(basic).contains("钱患者"));

        // the records, each once: on opening, after a pull-down, in each filter (a late page of another filter stays out)
        AppRun.server().store().subscribe(opened.get("id").getAsLong(), 4802, -1);
        main.findViewById(R.id.server_record_view).performClick();
        Activity records = AppRun.next(main);
        assertEquals(ServiceRecordActivity.class, records.getClass());
        String shown = rows(records, 2);
        assertTrue(shown, shown.contains("钱患者") && shown.contains("孙患者"));
        PullToRefreshTest.drag(records.findViewById(R.id.lvRecord), 10, 310, 610, 700, 700);   // pulled down past its header and let go
        rows(records, 2);
        records.findViewById(R.id.tvServiceFinished).performClick();
        shown = rows(records, 1);
        assertTrue(shown, shown.contains("孙患者") && shown.contains("已完成"));
        records.findViewById(R.id.tvAllServiceRecord).performClick();    // and at once 服务中: the 全部 page stays out
        shadowOf(Looper.getMainLooper()).idle();
        records.findViewById(R.id.tvServicing).performClick();
        shown = rows(records, 1);
        assertTrue(shown, shown.contains("钱患者") && shown.contains("慢病管理包") && shown.contains("299元") && !shown.contains("已完成"));

        // past one page: exactly 20 records stay listed when the page after them comes back empty;
        // 25 show 20 on opening, the other 5 once the list is scrolled to its end, then no more
        PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.lvRecord);
        for (int i = 0; i < 23; i++) {
            AppRun.server().store().subscribe(opened.get("id").getAsLong(), 4900 + i, 30);
            if (i == 17 || i == 22) {
                records.findViewById(R.id.tvAllServiceRecord).performClick();
                rows(records, 20);
                ListView list = pull.getRefreshableView();
                for (int k = 0; k < 20 && list.getLastVisiblePosition() < 19; k++) {
                    PullToRefreshTest.drag(list, 340, 300, 200, 100, 20, 20);   // scrolled up towards the end
                }
                rows(records, i == 17 ? 20 : 25);
                assertEquals(View.VISIBLE, pull.getVisibility());
                assertEquals(State.NO_MORE_DATA, pull.getFooterLoadingLayout().getState());
            }
        }

        // call customer service: confirmed, the hotline is dialled (the idle lets ButterKnife take clicks again)
        AppRun.waitUntil(() -> true);
        main.findViewById(R.id.custom_phone_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.customerphonenum), call.getDataString());
    }

    /** The record rows shown once the screen has settled (the count still holds a second later); returns its texts. */
    private static String rows(Activity records, int count) {
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lvRecord)).getRefreshableView();
        AppRun.waitUntil(() -> list.getCount() - list.getFooterViewsCount() == count);
        long settled = System.currentTimeMillis() + 1000;
        AppRun.waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(count, list.getCount() - list.getFooterViewsCount());
        return AppRun.text(records);
    }
}
