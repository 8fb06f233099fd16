/*
 * Opens a new prescription record for a patient and checks three rules of the record screen. The
 * type chooser is opened by the test with the intent the screen asked for, and its result is
 * handed back by hand. A too-long name is refused locally, and a save the server refuses after the
 * patient record is changed must leave the screen open with nothing stored.
 */
package com.belrebex.mango.jobs.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveTypeChoiceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the archive record screen: the type is picked on its own screen, a name of more than
 * 50 characters is refused, and a save the server refuses shows its message and keeps the record
 * in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveRulesTest {

    @Test
    public void typeIsPickedLongNameIsRefusedAndARefusedSaveStaysOpen() {
        JsonObject doctor = Clinic.doctor("13800000282");
        JsonObject patient = Clinic.patient(doctor, "王五", "13900000282", true);
        Activity home = Clinic.login(doctor);
        Clinic.clickRow(Clinic.patientsTab(home, 1), "王五");
        Activity basic = AppRun.next(home);
        basic.findViewById(R.id.patient_basic_archive_add).performClick();
        Clinic.idle();
        basic.findViewById(R.id.pat_archive_add_cf).performClick();
        Activity detail = AppRun.next(basic);
        assertTrue(AppRun.text(detail).contains("处方记录"));

        ShadowActivity screen = shadowOf(detail);
        detail.findViewById(R.id.pat_archive_type_layout).performClick();
        Intent ask = screen.getNextStartedActivityForResult().intent;
        // Robolectric only records the started intent, so the test opens the chooser itself from
        // that intent.
        Activity types = AppRun.open(ask);
        assertEquals(PatientArchiveTypeChoiceActivity.class, types.getClass());
        types.findViewById(R.id.pat_archive_type_mz).performClick();
        assertTrue(types.isFinishing());
        // The chooser's result code and data are fed back to the detail screen, which then shows
        // 门诊记录.
        screen.receiveResult(ask, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertTrue(AppRun.text(detail).contains("门诊记录"));

        View done = (View) detail.findViewById(R.id.actText).getParent();
        EditText name = (EditText) detail.findViewById(R.id.pat_archive_name_edt);
        // 4 characters plus five runs of ten give 54, over the 50 allowed.
        name.setText("门诊记录" + "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        done.performClick();
        assertEquals("档案名称请输入1-50个字符", ShadowToast.getTextOfLatestToast());

        // The patient is gone on the server meanwhile: the server's message is shown.
        patient.addProperty("sign", 10);
        // A four-character name passes the length rule, so this save reaches the server.
        name.setText("门诊复诊");
        done.performClick();
        AppRun.waitUntil(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertTrue(AppRun.server().store().table("archives").isEmpty());
    }
}
