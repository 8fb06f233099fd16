/*
 * Checks the search screen opened from the Patients tab. An empty search is refused, a phone
 * fragment finds one patient, a group chip finds the other, and a result row opens the patient's
 * home with him in its PATIENT extra. The names helper reads the result list and returns nothing
 * while that list is hidden, which lets the waits poll until results show.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search patients from the Patients tab by name, phone or group, and open one found. */
@RunWith(RobolectricTestRunner.class)
public class PatientSearchJobTest {

    @Test
    public void patientsAreFoundByKeywordOrGroup() {
        JsonObject doctor = Seed.doctor("13900000018");
        JsonObject zhang = Seed.patient(doctor, "张三", "13700000001");
        Seed.patient(doctor, "李四", "13700000002");
        Seed.group(doctor, 1, "糖尿病", zhang);
        FragmentActivity home = Seed.patientsTab("13900000018");
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（2）"));
        Seed.tap(Seed.header(home, R.id.searchView));
        final Activity search = AppRun.next(home);

        Seed.tap(search.findViewById(R.id.pat_search_submit_btn));
        assertEquals("请输入姓名、手机号或选择分组", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.pat_search_keyword_edt)).setText("0002");
        // 0002 occurs only in 李四's phone 13700000002, so he alone is found.
        Seed.tap(search.findViewById(R.id.pat_search_submit_btn));
        AppRun.waitUntil(() -> names(search).equals("李四 "));

        // Back leaves the results for the search form, where the keyword is then cleared so that
        // only the group filters.
        search.onBackPressed();
        ((EditText) search.findViewById(R.id.pat_search_keyword_edt)).setText("");
        // The chip label carries the group's member count, 1 for 张三, and loads after the screen
        // opens.
        Seed.waitFor(search.findViewById(R.id.pat_search_groups_layout), "糖尿病(1)");
        Seed.click(search.findViewById(R.id.pat_search_groups_layout), "糖尿病(1)");
        Seed.tap(search.findViewById(R.id.pat_search_submit_btn));
        AppRun.waitUntil(() -> names(search).equals("张三 "));

        ListView list = (ListView) search.findViewById(R.id.pat_choice_list);
        // The result list has no header, so position 0 is the first result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity basic = AppRun.next(search);
        assertEquals(PatientBasicActivity.class, basic.getClass());
        assertEquals("张三", ((PatientEntity) basic.getIntent().getParcelableExtra("PATIENT")).getPatientName());
    }

    /** The names the result list shows. */
    private static String names(Activity search) {
        ListView list = (ListView) search.findViewById(R.id.pat_choice_list);
        StringBuilder out = new StringBuilder();
        // A missing or hidden list yields an empty string instead of stale rows.
        for (int i = 0; list != null && list.isShown() && i < list.getCount(); i++) {
            out.append(((PatientEntity) list.getItemAtPosition(i)).getPatientName()).append(' ');
        }
        return out.toString();
    }
}
