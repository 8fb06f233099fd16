package com.belrebex.mango.jobs.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.ActionHandler;
import com.belrebex.mango.doctor.view.activity.HospitalActivity;
import com.belrebex.mango.doctor.view.activity.HospitalDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36: the hospital finder as the app's ActionHandler("search_hospital") opens it (none of its
 * callers is reachable from the app's start): a hospital from the list, its detail, and a referral
 * from there.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalFinderJobTest {

    @Test
    public void hospitalFromTheFinderIsReferredTo() {
        Activity home = Referrals.doctorWithPatient("13800000371", "周患者");
        ActionHandler.open("search_hospital", home);
        Activity finder = AppRun.next(home);
        assertEquals(HospitalActivity.class, finder.getClass());
        Referrals.tapRow(list(finder.getWindow().getDecorView()), "北京协和示范医院");
        Activity detail = AppRun.next(finder);
        assertEquals(HospitalDetailActivity.class, detail.getClass());
        AppRun.waitUntil(() -> AppRun.text(detail).contains("北京协和示范医院"));
        System.out.println("DETAIL\n" + AppRun.text(detail));

        detail.findViewById(R.id.confirmBtn).performClick();
        Intent refer = Referrals.started(detail);
        Activity ref = AppRun.open(refer);
        assertEquals(ReferralHomeActivity.class, ref.getClass());
        assertTrue(AppRun.text(ref), AppRun.text(ref).contains("转诊医院\n北京协和示范医院\n"));
        ref.findViewById(R.id.ref_home_category_layout).performClick();
        Activity categories = AppRun.open(Referrals.started(ref));
        AppRun.waitUntil(() -> AppRun.text(categories).contains("普通门诊"));
    }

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
