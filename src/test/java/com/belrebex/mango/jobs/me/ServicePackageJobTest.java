package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job 48: service packages: the list, open a package from its intro (stored on the server), the records. */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageJobTest {

    @Test
    public void openingAPackageReachesTheServerAndRecordsOpen() throws Exception {
        MeSteps.doctor("13800004801", "沈医生");
        Activity home = MeSteps.login("13800004801");
        MeSteps.meTab(home).getView().findViewById(R.id.me_service_layout).performClick();
        Activity main = AppRun.next(home);
        assertEquals(ServerMainActivity.class, main.getClass());
        AppRun.waitUntil(() -> AppRun.text(main).contains("为慢病患者提供一年的随访与用药指导"));

        main.findViewById(R.id.oneServerAllView).performClick();
        Field field = ServerMainActivity.class.getDeclaredField("introPopup");
        field.setAccessible(true);
        PopupWindow intro = (PopupWindow) field.get(main);
        assertTrue(intro.isShowing());
        intro.getContentView().findViewById(R.id.openServerView).performClick();
        AppRun.waitUntil(() -> !AppRun.server().store().table("doctorPackages").isEmpty());
        AppRun.waitUntil(() -> true);
        main.findViewById(R.id.server_record_view).performClick();
        assertEquals(ServiceRecordActivity.class, AppRun.next(main).getClass());
    }
}
