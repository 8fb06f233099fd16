/*
 * Covers the error path when opening a service package. The doctor's package list is loaded first,
 * and then one entry is taken out of the stub server's catalog, so the screen still offers a
 * package the server no longer has. Opening it from the intro popup must show the server's message
 * and leave both the server's doctorPackages table and the local DAO empty.
 */
package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The service packages' error path: a package the server has withdrawn since the list was loaded is refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageRefusedTest {

    @Test
    public void openingAWithdrawnPackageShowsTheServersMessage() throws Exception {
        MeSteps.doctor("13800004802", "沈医生");
        Activity home = MeSteps.login("13800004802");
        MeSteps.meTab(home).getView().findViewById(R.id.me_service_layout).performClick();
        Activity main = AppRun.next(home);
        // This waits for the catalog to be shown, so the withdrawal below happens after the list
        // was loaded.
        AppRun.waitUntil(() -> AppRun.text(main).contains("单次图文咨询"));
        Store db = AppRun.server().store();
        // The server's thread may read the catalog at the same time, so it is changed while
        // holding the store's lock.
        synchronized (db) {
            // The third package is taken out, and monthServerAllView below opens the intro for it.
            db.catalog.getAsJsonArray("servicePackages").remove(2);
        }

        main.findViewById(R.id.monthServerAllView).performClick();
        // introPopup is private, so reflection is used to reach the popup's content view.
        Field field = ServerMainActivity.class.getDeclaredField("introPopup");
        field.setAccessible(true);
        PopupWindow intro = (PopupWindow) field.get(main);
        intro.getContentView().findViewById(R.id.openServerView).performClick();
        AppRun.waitUntil(() -> "服务包不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The button still reads 暂未开通, so a refusal does not mark the package as opened.
        assertEquals("暂未开通", ((TextView) main.findViewById(R.id.monthServerBtn)).getText().toString());
        assertTrue(db.table("doctorPackages").isEmpty());
        assertEquals(0, DaoManager.getSession().getServerPackageDoctorEntityDao().count());
    }
}
