/*
 * Checks four ways into the referral form within one session. A doctor, a patient and one
 * submitted record are seeded first, and then the home card, a feed item, the patient home and a
 * record's again button are tapped in turn. For the card, feed and again entries only the started
 * intent is inspected. The patient home entry is actually opened, because its prefilled patient
 * must be read from the form.
 */
package com.belrebex.mango.jobs.referral;

import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_SUBMIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The referral form's other entries, in one session (the app's state is shared within a class): the home card,
 * a referral feed's item, the patient home (with its patient) and a record's "再次转诊" (its patient,
 * CLEAR_TOP) each open ReferralHomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralEntriesJobTest {

    @Test
    public void homeCardFeedPatientHomeAndReferAgainOpenTheReferral() {
        Activity home = Referrals.doctorWithPatient("13800000361", "李患者");
        // The seeded record gives the records list a submitted row for the last entry; its empty
        // photo key means no picture.
        Referrals.record(1, "北京协和示范医院", "普通门诊:心血管内科", "");

        GridView cards = (GridView) home.findViewById(R.id.gridView);
        // the server's cards, not the app's fallback ones shown before it answers
        AppRun.waitUntil(() -> Referrals.rowText(cards).contains("我的财富"));
        Referrals.tapRow(cards, "转诊");
        // The card's intent is only inspected here, not opened, so home stays the screen the next
        // taps go to.
        Intent card = Referrals.started(home);
        assertEquals(ReferralHomeActivity.class.getName(), card.getComponent().getClassName());

        Referrals.tapRow((ListView) home.findViewById(R.id.listView), "三甲医院绿色通道");
        Activity feeds = AppRun.next(home);
        assertEquals(FeedsDetailActivity.class, feeds.getClass());
        Referrals.tapRow((ListView) feeds.findViewById(R.id.listview), "转诊服务上线");
        assertEquals(ReferralHomeActivity.class.getName(), Referrals.started(feeds).getComponent().getClassName());

        Referrals.tab(home, 12);
        Referrals.tapRow((ListView) home.findViewById(R.id.patientFraListView), "李患者");
        Activity basic = AppRun.next(home);
        assertEquals(PatientBasicActivity.class, basic.getClass());
        basic.findViewById(R.id.pat_operate_referral_layout).performClick();
        // This entry is opened, unlike the others, because the prefilled patient can only be read
        // from the built form.
        Activity ref = AppRun.open(Referrals.started(basic));
        assertEquals(ReferralHomeActivity.class, ref.getClass());
        assertTrue(AppRun.text(ref), AppRun.text(ref).contains("转诊患者\n李患者\n"));

        home.findViewById(R.id.referralRecordView).performClick();
        Activity records = AppRun.next(home);
        ExpandableListView list = Referrals.openGroup(records, GROUP_SUBMIT);
        // Item clicks on an ExpandableListView take a flat position, so the first child of group 0
        // is converted from its packed form first; group 0 is the submitted group, per openGroup's
        // comment.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getExpandableListAdapter().getChildView(GROUP_SUBMIT, 0, true, null, list), flat, 0);
        Activity detail = AppRun.next(records);
        detail.findViewById(R.id.ref_again_layout).performClick();
        Intent again = Referrals.started(detail);
        assertEquals(ReferralHomeActivity.class.getName(), again.getComponent().getClassName());
        // Masking with CLEAR_TOP isolates that bit, so other flags on the intent cannot fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The patient travels as a parcelable PATIENT extra, and its name must be the seeded
        // patient's.
        assertEquals("李患者", ((PatientEntity) again.getParcelableExtra("PATIENT")).getRealName());
    }
}
