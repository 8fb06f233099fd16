/*
 * Drives the referral form end to end in Robolectric. A doctor with one patient is seeded and
 * logged in, and each picker screen is opened from the intent the form started, tapped, and has
 * its result handed back before the next field is filled. pickPatient and pickItemAndFirstMorning
 * repeat that open, tap and return cycle so a second referral can reuse it. After submit, the
 * referral is checked on the record detail screen, in the server store's referrals table and in
 * the records list. The test then checks the hospital history, and checks that a category screen
 * rebuilt from saved state still handles taps.
 */
package com.belrebex.mango.jobs.referral;

import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_SUBMIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A referral created from the Find tab's "转诊" tile: patient, hospital, a normal outpatient
 * department, a half-day from the server's times, a description and a picture; submitted, it opens
 * as a record, is on the server and shows in the records.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferralCreateJobTest {

    /**
     * Captured before inChina runs, so back can put the JVM's zone back; the default zone is
     * global, so without that the Shanghai zone would carry into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The doctor's clock is east of GMT, as in China: the days offered still read as local dates. */
    @Before
    public void inChina() {
        // The default zone also decides what Calendar.getInstance and SimpleDateFormat in
        // pickItemAndFirstMorning treat as tomorrow, so the expected date and the app's date are
        // computed in the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void back() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void referralFromFindTileIsSubmittedAndShownInTheRecords() throws Throwable {
        Activity home = Referrals.doctorWithPatient("13800000331", "赵患者");
        // Tags 13 and 12 are the find and patients tabs, per Referrals.tab's own comment.
        Referrals.tab(home, 13);
        home.findViewById(R.id.daozhenView).performClick();
        Activity ref = AppRun.next(home);
        assertEquals(ReferralHomeActivity.class, ref.getClass());

        // The empty form is refused with a toast and stays open, which is why the same ref is
        // filled in below.
        ref.findViewById(R.id.ref_home_submit_btn).performClick();
        assertEquals("请选择转诊患者", ShadowToast.getTextOfLatestToast());

        pickPatient(ref, "赵患者");

        ref.findViewById(R.id.ref_home_hospital_layout).performClick();
        // The started intent is kept because back needs it to route the hospital screen's result
        // to the request that opened it.
        Intent hosp = Referrals.started(ref);
        Activity hospitals = AppRun.open(hosp);
        Referrals.tapRow((ListView) hospitals.findViewById(R.id.ref_hospital_lv), "北京协和示范医院");
        // back requires the hospital screen to have finished itself on the tap, then delivers its
        // result code and data to ref.
        Referrals.back(ref, hosp, hospitals);

        pickItemAndFirstMorning(ref, "心血管内科");

        ((EditText) ref.findViewById(R.id.ref_home_desc_edt)).setText("胸闷两周，请心内科会诊");
        ref.findViewById(R.id.ref_home_image_add).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Index 1 is the sheet's second entry; the intent it starts is then treated as the album
        // picker.
        shadowOf(sheet).clickOnItem(1);
        Intent album = Referrals.started(ref);
        File photo = Referrals.photo(ref, "ecg.png");
        // No gallery runs: the file URI of the 8x8 PNG written to the cache dir comes back as the
        // picker's data with RESULT_OK.
        shadowOf(ref).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String form = AppRun.text(ref);
        // The text lists labels and values in view order, split by newlines, so this substring
        // also checks the order of the fields; the visit time's value is left out because it is
        // tomorrow's date.
        assertTrue(form, form.contains("赵患者\n转诊医院\n北京协和示范医院\n科室/项目\n普通号：心血管内科\n就诊时间\n"));

        ref.findViewById(R.id.ref_home_submit_btn).performClick();
        Activity record = AppRun.follow(ref);
        assertEquals(ReferralRecordDetailActivity.class, record.getClass());
        // A successful submit must also finish the form, not just open the record.
        assertTrue(ref.isFinishing());
        // The detail fills in after the server answers, so the test waits for the hospital name
        // before reading the whole text.
        AppRun.waitUntil(() -> AppRun.text(record).contains("北京协和示范医院"));
        String shown = AppRun.text(record);
        assertTrue(shown, shown.contains("已提交\n"));
        assertTrue(shown, shown.contains("患者：\n赵患者\n医院：\n北京协和示范医院\n转诊项目：\n普通门诊:心血管内科\n"));
        assertTrue(shown, shown.contains("胸闷两周，请心内科会诊"));
        assertEquals(View.VISIBLE, record.findViewById(R.id.referral_suggest_pic_layout).getVisibility());

        // Only doctorWithPatient ran before this submit, and it seeds no referrals, so row 0 is
        // this referral; status 1 matches what the records tests seed for the submitted group.
        JsonObject row = AppRun.server().store().table("referrals").get(0);
        assertEquals(1, row.get("status").getAsInt());
        assertEquals("1", row.get("hid").getAsString());
        assertEquals("胸闷两周，请心内科会诊", row.get("desc_sug").getAsString());
        // Only the suffix is fixed: the date part is tomorrow, and " 上午" follows from the amArea
        // tap.
        assertTrue(row.get("visitTime").getAsString().endsWith(" 上午"));
        // photo holds a store key, so finding the file shows the picture reached the server rather
        // than staying on the device.
        assertNotNull(AppRun.server().store().file(row.get("photo").getAsString()));

        Referrals.tab(home, 12);
        home.findViewById(R.id.referralRecordView).performClick();
        Activity records = AppRun.next(home);
        Referrals.openGroup(records, GROUP_SUBMIT);
        AppRun.waitUntil(() -> AppRun.text(records).contains("转诊医院：北京协和示范医院"));
        assertTrue(AppRun.text(records), AppRun.text(records).contains("赵患者\n"));

        // a second referral: the hospital used is offered under 常用医院 and in the full list
        Referrals.tab(home, 13);
        home.findViewById(R.id.daozhenView).performClick();
        Activity again = AppRun.next(home);
        pickPatient(again, "赵患者");
        again.findViewById(R.id.ref_home_hospital_layout).performClick();
        hosp = Referrals.started(again);
        Activity offered = AppRun.open(hosp);
        AppRun.waitUntil(() -> AppRun.text(offered).contains("常用医院"));
        // (?s) lets .* cross newlines, so the hospital must appear under 常用医院 and again after
        // 全部医院, in that order.
        assertTrue(AppRun.text(offered), AppRun.text(offered).matches("(?s).*常用医院\n北京协和示范医院\n.*全部医院\n.*北京协和示范医院\n.*"));
        Referrals.tapRow((ListView) offered.findViewById(R.id.ref_hospital_lv), "北京协和示范医院");
        Referrals.back(again, hosp, offered);
        pickItemAndFirstMorning(again, "心血管内科");
        again.findViewById(R.id.ref_home_submit_btn).performClick();
        assertEquals(ReferralRecordDetailActivity.class, AppRun.follow(again).getClass());
        // A count of 2 shows the second submit added a row instead of overwriting the first.
        assertEquals(2, AppRun.server().store().table("referrals").size());

        // the item screen rebuilt after a rotation: a tap on its restored page still un-picks
        again.findViewById(R.id.ref_home_category_layout).performClick();
        Intent cat = Referrals.started(again);
        Activity categories = AppRun.open(cat);
        ListView loaded = Referrals.page(categories, CategoryOutpatientNormalFragment.class).getListView();
        // Waiting for items before saving means the bundle captures a loaded page, not an empty
        // one.
        AppRun.waitUntil(() -> loaded.getCount() > 0);
        Bundle saved = new Bundle();
        // onSaveInstanceState is protected, so it is called by reflection to fill saved as a
        // rotation would.
        ReflectionHelpers.callInstanceMethod(categories, "onSaveInstanceState", ClassParameter.from(Bundle.class, saved));
        // setup(saved) runs the lifecycle through resume with that bundle, and reusing cat gives
        // the rebuilt screen the same extras.
        Activity rotated = Robolectric.buildActivity(ReferralCategoryActivity.class, cat).setup(saved).get();
        Referrals.tapRow(Referrals.page(rotated, CategoryOutpatientNormalFragment.class).getListView(), "心血管内科");
        // GONE is the test's measure that no item is left selected after the tap on the restored
        // page.
        assertEquals(View.GONE, rotated.findViewById(R.id.ref_category_select_count_layout).getVisibility());
    }

    /** Picks the patient on the referral form's patient picker. */
    private static void pickPatient(Activity ref, String name) {
        ref.findViewById(R.id.ref_home_patient_layout).performClick();
        Intent pick = Referrals.started(ref);
        Activity choice = AppRun.open(pick);
        // tapRow takes the first row whose text contains the name, so any patient whose name
        // contains it could be chosen instead.
        Referrals.tapRow((ListView) choice.findViewById(R.id.pat_choice_list), name);
        Referrals.back(ref, pick, choice);
    }

    /** Picks an ordinary outpatient item, then the first day's morning, on the referral form. */
    private static void pickItemAndFirstMorning(Activity ref, String item) {
        ref.findViewById(R.id.ref_home_category_layout).performClick();
        Intent cat = Referrals.started(ref);
        Activity categories = AppRun.open(cat);
        Referrals.tapRow(Referrals.page(categories, CategoryOutpatientNormalFragment.class).getListView(), item);
        // The tap only selects; the confirm button is what finishes the screen, and back would
        // throw if it had not finished.
        categories.findViewById(R.id.ref_category_confirm_btn).performClick();
        Referrals.back(ref, cat, categories);

        ref.findViewById(R.id.ref_home_date_layout).performClick();
        Intent date = Referrals.started(ref);
        Activity dates = AppRun.open(date);
        ListView days = (ListView) dates.findViewById(R.id.listView);
        AppRun.waitUntil(() -> days.getAdapter().getCount() > 0);
        // The row view is built from the adapter directly, so it does not depend on the list
        // having laid out its children.
        View first = days.getAdapter().getView(0, null, days);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Row 0 must be tomorrow, not today; Calendar.add rolls over the end of a month, and the
        // pattern pads month and day to two digits.
        assertEquals(new SimpleDateFormat("MM月dd日").format(tomorrow.getTime()), ((TextView) first.findViewById(R.id.dateText)).getText().toString());
        // amArea picks the morning half-day, which the submitted row stores as a visitTime ending
        // in " 上午".
        first.findViewById(R.id.amArea).performClick();
        Referrals.back(ref, date, dates);
    }
}
