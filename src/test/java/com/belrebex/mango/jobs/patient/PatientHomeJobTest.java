/*
 * Follows one patient through his home screen and detail editor against the stub server. An
 * archive row is written straight into the server's store before the app starts, so the archive
 * list must show it. Then the reminder and chat actions are checked, his name, sex and groups
 * edited, a conflicting phone refused, and the patient deleted. After each save the test compares
 * the server's rows, the seeded JSON object and the local database, and waits for the home screen
 * to catch up.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.PatientGroupMapEntityDao;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The patient home (profile, archives, actions), editing a patient and his groups, deleting him. */
@RunWith(RobolectricTestRunner.class)
public class PatientHomeJobTest {

    @Test
    public void thePatientHomeShowsHimAndHisDetailsAreEditedThenHeIsDeleted() {
        JsonObject doctor = Seed.doctor("13900000019");
        JsonObject zhang = Seed.patient(doctor, "张三", "13700000001");
        Seed.group(doctor, 1, "高血压", zhang);
        Store db = AppRun.server().store();
        // The archive is inserted while holding the store's lock, as the other direct writes to
        // the store in these tests are; recordType 3 and the empty photo and voice lists are
        // simply what this row carries.
        synchronized (db) {
            JsonObject archive = new JsonObject();
            archive.addProperty("doctorId", doctor.get("id").getAsLong());
            archive.addProperty("mirrUserId", zhang.get("id").getAsLong());
            archive.addProperty("recordType", 3);
            archive.addProperty("recordName", "复诊");
            archive.addProperty("recordNote", "血压平稳");
            archive.addProperty("photoList", "");
            archive.addProperty("voiceList", "");
            archive.addProperty("appendTime", System.currentTimeMillis());
            db.insert("archives", archive);
        }
        final FragmentActivity home = Seed.patientsTab("13900000019");
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（1）"));
        ListView list = (ListView) Seed.header(home, R.id.patientFraListView);
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        final Activity basic = AppRun.next(home);
        final ListView archives = ((PullToRefreshListView) basic.findViewById(R.id.pat_archive_lv)).getRefreshableView();
        // Archives load after the screen opens and the first one is read at position 1, not 0, so
        // the wait covers both the count and the type of that row.
        AppRun.waitUntil(() -> archives.getCount() > 1 && archives.getItemAtPosition(1) instanceof PatientArchiveBean);
        assertEquals("复诊", ((PatientArchiveBean) archives.getItemAtPosition(1)).getRecordName());
        assertTrue(AppRun.text(basic).contains("张三\n男\n"));

        // the actions: three reminder types, and no chat with a patient the doctor built
        int[] reminders = {R.id.pat_operate_remind_mz_layout, R.id.pat_operate_remind_sf_layout, R.id.pat_operate_remind_jk_layout};
        // The three reminder layouts map in order to PATIENT_REMIND_TYPE 1, 2 and 3: mz is 1, sf
        // is 2 and jk is 3.
        for (int i = 0; i < reminders.length; i++) {
            Seed.tap(basic.findViewById(reminders[i]));
            Intent started = shadowOf(basic).getNextStartedActivity();
            assertEquals(RemindDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("PATIENT_REMIND_TYPE", 0));
        }
        Seed.tap(basic.findViewById(R.id.pat_operate_chat_layout));
        // For this seeded patient the chat action starts no activity at all.
        assertNull(shadowOf(basic).getNextStartedActivity());

        // edit name (a wrong one first), sex and groups, with a group made inline
        Seed.tap(basic.findViewById(R.id.pat_basic_info));
        final Activity detail = AppRun.next(basic);
        assertEquals(PatientDetailActivity.class, detail.getClass());
        // The title button toggles the detail screen between viewing and editing; after a save its
        // label reads 编辑 again, which is what the later waits look for.
        Seed.tapTitleButton(detail);
        Seed.tap(detail.findViewById(R.id.pat_detail_name_layout));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        Activity item = AppRun.open(edit);
        EditText name = (EditText) item.findViewById(R.id.etAmendName);
        assertEquals("张三", name.getText().toString());
        name.setText("Tom");
        Seed.tapTitleButton(item);
        // A Latin name fails the 2-12 Chinese character rule, so the item screen stays open and
        // the same field is reused for the valid name.
        assertEquals("请输入2-12位中文字符", ShadowToast.getTextOfLatestToast());
        name.setText("张小三");
        Seed.tapTitleButton(item);
        // The item editor's result is passed back by hand, since Robolectric does not deliver it
        // between activities.
        shadowOf(detail).receiveResult(edit, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        assertEquals("张小三", ((TextView) detail.findViewById(R.id.pat_detail_name_tv)).getText().toString());
        Seed.tap(detail.findViewById(R.id.pat_detail_sex_woman_layout));
        View illness = detail.findViewById(R.id.pat_detail_illness_group);
        View area = detail.findViewById(R.id.pat_detail_area_group);
        // 高血压 is already his group, so this click unticks it; after saving, his only link is to
        // 朝阳区.
        Seed.click(illness, "高血压");
        Seed.click(area, "新增分组");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("朝阳区");
        Seed.tap(dialog.findViewById(R.id.dialog_btn_confirm));
        Seed.waitFor(area, "朝阳区");
        Seed.click(area, "朝阳区");
        Seed.tapTitleButton(detail);
        Seed.waitFor(detail.getWindow().getDecorView(), "编辑");

        final long id = zhang.get("id").getAsLong();
        // The seeded JSON object, read after the save, shows the new values, so the test treats it
        // as the server's own row.
        assertEquals("张小三", zhang.get("realName").getAsString());
        assertEquals("女", zhang.get("sex").getAsString());
        JsonObject chaoyang = db.first("groups", g -> "朝阳区".equals(g.get("groupName").getAsString()));
        // A group made from the area view is stored with type 2.
        assertEquals(2, chaoyang.get("type").getAsInt());
        java.util.List<JsonObject> maps = db.find("groupMaps", m -> m.get("mirrUserId").getAsLong() == id);
        assertEquals(1, maps.size());
        assertEquals(chaoyang.get("id").getAsLong(), maps.get(0).get("groupId").getAsLong());
        PatientEntity local = DaoManager.getSession().getPatientEntityDao().load(id);
        assertEquals("张小三", local.getRealName());
        // The home screen underneath refreshes on its own, so the test polls it for the new name,
        // sex and group.
        AppRun.waitUntil(() -> AppRun.text(basic).contains("张小三\n女\n") && AppRun.text(basic).contains("朝阳区"));

        // all his groups removed: none on the server, here or on his home
        Seed.tapTitleButton(detail);
        // Unticking 朝阳区 leaves him with no group, which must clear his links both in the server's
        // store and in the local map table.
        Seed.click(area, "朝阳区");
        Seed.tapTitleButton(detail);
        Seed.waitFor(detail.getWindow().getDecorView(), "编辑");
        assertTrue(db.find("groupMaps", m -> m.get("mirrUserId").getAsLong() == id).isEmpty());
        assertEquals(0, DaoManager.getSession().getPatientGroupMapEntityDao().queryBuilder()
                .where(PatientGroupMapEntityDao.Properties.MirrUserId.eq(id)).count());
        AppRun.waitUntil(() -> !AppRun.text(basic).contains("朝阳区"));

        // a new name with another patient's phone: refused (703), and the server keeps the old name
        Seed.patient(doctor, "李四", "13700000002");
        // Two edits go into one save, so the refusal has to leave even the valid name change
        // unapplied on the server.
        Seed.tapTitleButton(detail);
        edit(detail, R.id.pat_detail_name_layout, "张大三");
        edit(detail, R.id.pat_detail_phone_layout, "13700000002");
        Seed.tapTitleButton(detail);
        AppRun.waitUntil(() -> "该手机号的患者已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张小三", zhang.get("realName").getAsString());

        // deleting him: confirmed, on the server and here, and his home closes
        Seed.tap(detail.findViewById(R.id.pat_detail_delete_btn));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("张小三"));
        Seed.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRun.waitUntil(() -> detail.isFinishing() && basic.isFinishing());
        assertEquals("删除患者成功", ShadowToast.getTextOfLatestToast());
        // Deleting sets sign to 10 on the server row and on the local row rather than removing
        // them; the local row still loads by id.
        assertEquals(10, zhang.get("sign").getAsInt());
        assertEquals(10, (int) DaoManager.getSession().getPatientEntityDao().load(id).getSign());
        // With no patient left, the header loses its count and reads just 患者.
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者\n"));
    }

    /** Edits one text of the detail screen on its item editor, as a tap on that row opens it. */
    private static void edit(Activity detail, int row, String text) {
        // Opens the item editor for one row and saves it with the title button; the test puts the
        // detail screen into edit mode before calling this.
        Seed.tap(detail.findViewById(row));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        Activity item = AppRun.open(edit);
        ((EditText) item.findViewById(R.id.etAmendName)).setText(text);
        Seed.tapTitleButton(item);
        // Passes the editor's result back to the detail screen by hand, which updates that field.
        shadowOf(detail).receiveResult(edit, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
    }
}
