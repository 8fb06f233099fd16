/*
 * Seeds one record for each of the submitted and agree groups, eleven done records and one
 * cancelled record, then opens the records list from the Patients tab. The submitted and agree
 * groups are checked by count and by the text of their single row. The done group is checked for
 * paging: ten records plus a load-more row first, and after scrolling to the end, every done and
 * cancelled record, with the cancelled one last.
 */
package com.belrebex.mango.jobs.referral;

import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_AGREE;
import static com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO.GROUP_DOWN;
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
import org.robolectric.shadows.ShadowToast;

/** The referral records from the Patients tab in their three groups, the done group paged. */
@RunWith(RobolectricTestRunner.class)
public class ReferralRecordsJobTest {

    @Test
    public void recordsShowInTheirGroupsAndTheDoneGroupPages() {
        Activity home = Referrals.doctorWithPatient("13800000341", "钱患者");
        Referrals.record(1, "北京协和示范医院", "普通门诊:心血管内科", "");
        Referrals.record(2, "上海瑞金示范医院", "检查:胸部CT", "");
        for (int i = 0; i < 11; i++) {
            Referrals.record(3, "广州中山示范医院", "体检:基础体检套餐", "");
        }
        // createTime is set to 1 ms after the epoch on the returned row, far older than the other
        // rows' current time, so it sorts after the eleven done records.
        Referrals.record(-2, "广州中山示范医院", "专家门诊:刘芳", "").addProperty("createTime", 1L); // the oldest: last

        Referrals.tab(home, 12);
        home.findViewById(R.id.referralRecordView).performClick();
        Activity records = AppRun.next(home);
        ExpandableListView list = Referrals.openGroup(records, GROUP_SUBMIT);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(GROUP_SUBMIT));
        // The agree group is counted without being expanded; the adapter counts come from the
        // loaded data.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(GROUP_AGREE));
        String submitted = Referrals.rowText(list.getExpandableListAdapter().getChildView(GROUP_SUBMIT, 0, true, null, list));
        assertTrue(submitted, submitted.contains("钱患者\n") && submitted.contains("转诊医院：北京协和示范医院\n转诊类型：普通门诊:心血管内科"));
        String agreed = Referrals.rowText(list.getExpandableListAdapter().getChildView(GROUP_AGREE, 0, true, null, list));
        assertTrue(agreed, agreed.contains("转诊医院：上海瑞金示范医院"));

        Referrals.openGroup(records, GROUP_DOWN);
        // A first page of ten done records, then the load-more row, which asks for the next page when shown.
        assertEquals(11, list.getExpandableListAdapter().getChildrenCount(GROUP_DOWN));
        list.setSelection(list.getCount() - 1);
        AppRun.waitUntil(() -> {
            // The selection is reapplied on each poll because the last position moves as the next
            // page's rows arrive.
            list.setSelection(list.getCount() - 1);
            // 12 is all eleven done records plus the cancelled one, with no load-more row left, so
            // the second page was the last.
            return list.getExpandableListAdapter().getChildrenCount(GROUP_DOWN) == 12;
        });
        // Index 11 is the final child, which must be the oldest record, the cancelled one.
        String cancelled = Referrals.rowText(list.getExpandableListAdapter().getChildView(GROUP_DOWN, 11, true, null, list));
        assertTrue(cancelled, cancelled.contains("专家门诊:刘芳") && cancelled.contains("已取消"));
        // Index 0 is a newer done record; false marks it as not the group's last child.
        String done = Referrals.rowText(list.getExpandableListAdapter().getChildView(GROUP_DOWN, 0, false, null, list));
        assertTrue(done, done.contains("已完成"));
    }
}
