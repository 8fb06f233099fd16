/*
 * Follows one submitted record from the records list into its detail screen. It checks that the
 * detail's picture opens the big picture screen and that its patient row opens the patient's page.
 * It then runs the cancel screen through two refusals before a reason is accepted. Server-side
 * effects are read from the seeded row, and UI effects from the detail screen after the cancel
 * screen finishes.
 */
package com.belrebex.mango.jobs.referral;

import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_SUBMIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCancelActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A record's detail from the records, its picture and its patient, and its cancel with a
 * reason (none picked, or "其他" with nothing typed, is refused).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferralRecordDetailJobTest {

    @Test
    public void recordDetailShowsPictureAndPatientAndIsCancelledWithAReason() throws Throwable {
        Activity home = Referrals.doctorWithPatient("13800000351", "孙患者");
        // The picture is stored first so its key can go into the record's photo field, from which
        // the detail shows it.
        String key = AppRun.server().store().putFile("referral", java.nio.file.Files.readAllBytes(
                Referrals.photo(home, "xray.png").toPath()));
        JsonObject row = Referrals.record(1, "北京协和示范医院", "普通门诊:心血管内科", key);

        Referrals.tab(home, 12);
        home.findViewById(R.id.referralRecordView).performClick();
        Activity records = AppRun.next(home);
        ExpandableListView list = Referrals.openGroup(records, GROUP_SUBMIT);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getExpandableListAdapter().getChildView(GROUP_SUBMIT, 0, true, null, list), flat, 0);
        Activity detail = AppRun.next(records);
        assertEquals(ReferralRecordDetailActivity.class, detail.getClass());
        String shown = AppRun.text(detail);
        // 创建时间 is checked only as a label because the seeded createTime is the moment of seeding.
        assertTrue(shown, shown.contains("已提交\n") && shown.contains("创建时间：\n") && shown.contains("患者：\n孙患者\n医院：\n北京协和示范医院\n"));

        View pictures = detail.findViewById(R.id.referral_suggest_pic_layout);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        ((android.view.ViewGroup) pictures).getChildAt(0).performClick();
        assertEquals(BigPictureActivity.class, AppRun.next(detail).getClass());

        detail.findViewById(R.id.ref_call_pat_layout).performClick();
        assertEquals(PatientBasicActivity.class, AppRun.next(detail).getClass());

        detail.findViewById(R.id.ref_cancel).performClick();
        Activity cancel = AppRun.next(detail);
        assertEquals(ReferralCancelActivity.class, cancel.getClass());
        // tap idles the main looper after the click, so the toast has been posted before it is
        // read.
        Referrals.tap(cancel, R.id.ref_cancel_commit_btn);
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        Referrals.tap(cancel, R.id.ref_cancel_reason_tv_layout);
        ((com.belrebex.mango.doctor.view.widget.wheelview.WheelView) cancel.findViewById(R.id.ref_cancel_reason_pick_wheel)).setCurrentItem(3);
        Referrals.tap(cancel, R.id.ref_cancel_reason_pick_confirm);
        Referrals.tap(cancel, R.id.ref_cancel_commit_btn);
        // Still 1 after the second refusal: nothing the refused commit did changed the record's
        // status.
        assertEquals(1, row.get("status").getAsInt());
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        // Two toasts in all, one per refusal, so the repeated message really was shown again, not
        // left over.
        assertEquals(2, ShadowToast.shownToastCount());
        ((EditText) cancel.findViewById(R.id.ref_cancel_reason_edt)).setText("患者已在本院住院");
        Referrals.tap(cancel, R.id.ref_cancel_commit_btn);
        // The cancel goes through the server before the screen closes, so finishing is waited on.
        AppRun.waitUntil(cancel::isFinishing);

        // -2 is the status the records test seeds for a record shown as 已取消.
        assertEquals(-2, row.get("status").getAsInt());
        assertEquals("患者已在本院住院", row.get("hrefuseReason").getAsString());
        AppRun.waitUntil(() -> AppRun.text(detail).contains("已取消\n患者已在本院住院"));
        // Once cancelled, the detail hides its cancel button, so it cannot be cancelled twice.
        assertEquals(View.GONE, detail.findViewById(R.id.ref_cancel).getVisibility());
    }
}
