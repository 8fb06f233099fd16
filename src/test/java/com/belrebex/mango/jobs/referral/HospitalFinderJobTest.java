/*
 * Walks the hospital finder from the list to a referral. The test opens the finder through
 * ActionHandler, filters hospitals by department through the popup, and opens one hospital's
 * detail, its introduction and its phone dialog. It then picks an expert through the department's
 * picker and confirms, which must open ReferralHomeActivity filled with that hospital and expert.
 * Started intents are opened by hand with AppRun.open, and Referrals.back returns the picker's
 * result to the detail screen. The private helpers read every adapter row, find text anywhere in a
 * view tree, click its nearest clickable ancestor, and find the first visible ListView.
 */
package com.belrebex.mango.jobs.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.ActionHandler;
import com.belrebex.mango.doctor.view.activity.HospitalActivity;
import com.belrebex.mango.doctor.view.activity.HospitalDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.dialog.ListDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The hospital finder as the app's ActionHandler("search_hospital") opens it (none of its
 * callers is reachable from the app's start): the list filtered by department, a hospital's detail and
 * its introduction, famous doctors, dialling it, an expert picked there and a referral with it.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalFinderJobTest {

    @Test
    public void hospitalFromTheFinderIsReferredTo() {
        Activity home = Referrals.doctorWithPatient("13800000371", "周患者");
        ActionHandler.open("search_hospital", home);
        Activity finder = AppRun.next(home);
        assertEquals(HospitalActivity.class, finder.getClass());
        // The content layout may hold more than one list, so the first visible one is taken as the
        // hospital list.
        ListView hospitals = list(finder.findViewById(R.id.content_layout));
        AppRun.waitUntil(() -> listed(hospitals).contains("广州中山示范医院"));

        Referrals.tap(finder, R.id.dept_choice_layout);
        AppRun.waitUntil(() -> AppRun.text(finder).contains("内分泌科"));
        clickText(finder.findViewById(R.id.pop_layout), "内分泌科");
        // The filter reloads asynchronously, so the wait is for a hospital outside the department
        // to drop out; the message argument prints the listing on failure.
        AppRun.waitUntil(() -> !listed(hospitals).contains("广州中山示范医院"));
        assertTrue(listed(hospitals), listed(hospitals).contains("上海瑞金示范医院"));

        Referrals.tapRow(hospitals, "北京协和示范医院");
        Activity detail = AppRun.next(finder);
        assertEquals(HospitalDetailActivity.class, detail.getClass());
        // AppRun.text joins the screen's texts with newlines, which is why the expected strings
        // contain line breaks.
        AppRun.waitUntil(() -> AppRun.text(detail).contains("特色专家\n王建国"));
        assertTrue(AppRun.text(detail), AppRun.text(detail).contains("北京协和示范医院\n北京市东城区帅府园1号\n电话：\n010-60001111\n"));

        Referrals.tap(detail, R.id.viewInfoBtn);
        Activity info = AppRun.next(detail);
        assertTrue(AppRun.text(info), AppRun.text(info).contains("北京协和示范医院是一所集医疗、教学、科研于一体的综合性医院。"));

        detail.findViewById(R.id.callPhoneView).performClick();
        // The dialog fragment is committed asynchronously, so the wait is until it exists and has
        // created its view before its list is used.
        AppRun.waitUntil(() -> ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ListDialogFragment && f.getView() != null));
        ListDialogFragment dial = (ListDialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ListDialogFragment).findFirst().get();
        Referrals.tapRow((ListView) dial.getView().findViewById(R.id.listView), "010-60001111");
        Intent call = Referrals.started(detail);
        // The number chosen in the dialog is dialled without its hyphen.
        assertEquals("tel:01060001111", call.getDataString());

        Referrals.tapRow((ListView) detail.findViewById(R.id.listView), "心血管内科");
        Intent pick = Referrals.started(detail);
        // without a department the picker says so and closes
        Intent noDept = new Intent(pick);
        noDept.removeExtra("DEPT_ID");
        assertTrue(AppRun.open(noDept).isFinishing());
        assertEquals("打开失败", ShadowToast.getTextOfLatestToast());
        Activity experts = AppRun.open(pick);
        AppRun.waitUntil(() -> AppRun.text(experts).contains("李明"));
        ListView doctors = (ListView) experts.findViewById(R.id.listView);
        // Only rows laid out on screen are checked, and the click goes to each matching row's
        // container view, which selects that expert.
        for (int i = 0; i < doctors.getChildCount(); i++) {
            if (Referrals.rowText(doctors.getChildAt(i)).contains("李明")) {
                doctors.getChildAt(i).findViewById(R.id.viewContainer).performClick();
            }
        }
        Referrals.tap(experts, R.id.completeBtn);
        // back delivers the picker's result to the detail screen, which then counts one chosen
        // expert clinic.
        Referrals.back(detail, pick, experts);
        assertTrue(AppRun.text(detail), AppRun.text(detail).contains("您已选1项专家门诊"));

        detail.findViewById(R.id.confirmBtn).performClick();
        Intent refer = Referrals.started(detail);
        Activity ref = AppRun.open(refer);
        assertEquals(ReferralHomeActivity.class, ref.getClass());
        // The referral screen's texts show the hospital and the expert chosen in the finder.
        assertTrue(AppRun.text(ref), AppRun.text(ref).contains("转诊医院\n北京协和示范医院\n科室/项目\n专家号：心血管内科 李明\n"));
        ref.findViewById(R.id.ref_home_category_layout).performClick();
        Activity categories = AppRun.open(Referrals.started(ref));
        AppRun.waitUntil(() -> AppRun.text(categories).contains("普通门诊"));
    }

    /** What every row of the list's adapter shows. */
    private static String listed(ListView list) {
        // getView with a null convert view builds every row afresh, so rows scrolled off screen
        // count too; their texts are joined with no separator.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(Referrals.rowText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** Clicks the view under root that shows exactly this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        // The matched text view itself may not be clickable, so the walk climbs to the first
        // ancestor that is, stopping at the root of the hierarchy.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, returning the first exact match; unlike Seed.find it ignores visibility, and
     * contentEquals compares the CharSequence without building a String.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that skips hidden lists, so a visible list is found even when a hidden
     * one comes earlier in the tree.
     */
    private static ListView list(View v) {
        if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
