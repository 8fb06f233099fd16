/*
 * Walks one add-patient session end to end. A name that breaks the rule is refused, a contact from
 * a fake contacts provider fills the name and phone, and the add screen then takes sex, an inline
 * illness group and the 孕产期 crowd group with its due date. The saved patient and his group links
 * are checked in the server's store and the local database. A second pass reuses a phone already
 * taken, gets the server's refusal, goes on anyway and ends with two patients sharing that phone.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddActivity;
import com.google.gson.JsonObject;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.provider.ContactsContract;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.stub.Store;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add a patient by name and phone (typed or picked from contacts), with sex and groups. */
@RunWith(RobolectricTestRunner.class)
public class PatientAddJobTest {

    @Test
    public void aPatientPickedFromContactsIsVerifiedTaggedAndSaved() {
        // Registers ContactsProvider under the contacts authority, so the contact picker reads its
        // rows instead of the device's contacts.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        JsonObject doctor = Seed.doctor("13900000015");
        // This seeded phone is the one reused in the last part, so the duplicate check has an
        // existing row to hit.
        Seed.patient(doctor, "张三", "13700000001");
        FragmentActivity home = Seed.patientsTab("13900000015");
        Seed.tap(Seed.header(home, R.id.addPatientView));
        Activity select = AppRun.next(home);

        ((EditText) select.findViewById(R.id.nameView)).setText("Tom");
        ((EditText) select.findViewById(R.id.phoneNumETView)).setText("13700000009");
        Seed.tap(select.findViewById(R.id.completeView));
        // Tom is Latin, so the name check fails and the select screen stays put for the contact
        // pick that follows.
        assertEquals("姓名请输入2-12位中文字符", ShadowToast.getTextOfLatestToast());

        Seed.tap(select.findViewById(R.id.contactsView));
        Intent pick = shadowOf(select).getNextStartedActivity();
        Activity contacts = AppRun.open(pick);
        Seed.tap(((ListView) contacts.findViewById(R.id.listView)).getChildAt(0));
        // Robolectric does not pass results between activities, so the test opens the pick intent
        // itself, taps the first contact and hands that screen's result back to the select screen
        // by hand.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertEquals("李四", ((EditText) select.findViewById(R.id.nameView)).getText().toString());
        // The picked phone shows with spaces, 137 0000 0002; the add screen and the store later
        // hold it as 13700000002, with the spaces gone.
        assertEquals("137 0000 0002", ((EditText) select.findViewById(R.id.phoneNumETView)).getText().toString());
        Seed.tap(select.findViewById(R.id.selectIconWoman));
        Seed.tap(select.findViewById(R.id.completeView));
        Activity add = AppRun.follow(select);
        assertTrue(AppRun.text(add).contains("李四\n女\n13700000002"));

        // a group made inline is offered at once and picked
        View illness = add.findViewById(R.id.illnessView);
        Seed.click(illness, "新增分组");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("高血压");
        Seed.tap(dialog.findViewById(R.id.dialog_btn_confirm));
        Seed.waitFor(illness, "高血压");
        Seed.click(illness, "高血压");
        // a crowd group of the server's: 孕产期 asks for the due date and shows the weeks
        Seed.click(add.findViewById(R.id.crowdView), "孕产期");
        // The 孕产期 click opens a date picker for the due date; the month read from Calendar is
        // zero-based, as updateDate expects.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 70);
        picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DATE));
        Seed.tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        // Seventy days before the due date of a 280-day term is 280 − 70 = 210 days, exactly 30
        // weeks, hence 已孕30周.
        AppRun.waitUntil(() -> AppRun.text(add).contains("已孕30周"));
        Seed.tap(add.findViewById(R.id.completeView));
        // Saving is asynchronous and the screen finishes only after the server answers, so the
        // toast and store checks wait for that.
        AppRun.waitUntil(() -> add.isFinishing());
        assertEquals("添加病患成功", ShadowToast.getTextOfLatestToast());

        Store db = AppRun.server().store();
        JsonObject saved = db.first("patients", p -> "李四".equals(p.get("realName").getAsString()));
        assertEquals("13700000002", saved.get("phoneNum").getAsString());
        assertEquals("女", saved.get("sex").getAsString());
        JsonObject group = db.first("groups", g -> "高血压".equals(g.get("groupName").getAsString()));
        // A group made from the illness view is stored with type 1; the 孕产期 group picked from the
        // crowd view has type 3.
        assertEquals(1, group.get("type").getAsInt());
        long id = saved.get("id").getAsLong();
        assertEquals(group.get("id").getAsLong(), db.first("groupMaps",
                m -> m.get("mirrUserId").getAsLong() == id).get("groupId").getAsLong());
        JsonObject maternity = db.first("groups", g -> "孕产期".equals(g.get("groupName").getAsString()));
        assertEquals(3, maternity.get("type").getAsInt());
        // Exactly one link joins the new patient to 孕产期, and his maternal field holds a positive
        // due-date value.
        assertEquals(1, db.find("groupMaps", m -> m.get("mirrUserId").getAsLong() == id
                && m.get("groupId").getAsLong() == maternity.get("id").getAsLong()).size());
        assertTrue(saved.get("maternal").getAsLong() > 0);
        // The same id loads a row from the local database, so the save must have written it there
        // as well.
        PatientEntity local = DaoManager.getSession().getPatientEntityDao().load(id);
        assertEquals("李四", local.getRealName());

        // the same phone again: the server's 703 answer, and the doctor may go on with it
        Seed.tap(Seed.header(home, R.id.addPatientView));
        select = AppRun.next(home);
        ((EditText) select.findViewById(R.id.nameView)).setText("王五");
        ((EditText) select.findViewById(R.id.phoneNumETView)).setText("13700000001");
        Seed.tap(select.findViewById(R.id.completeView));
        // The refusal arrives as both a toast and an alert dialog; the test waits for the dialog,
        // since it only comes after the request.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("该手机号的患者已存在", ShadowToast.getTextOfLatestToast());
        // The negative button is the one that lets the doctor carry on to the add screen with the
        // same name and phone, as the next lines show.
        Seed.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        final Activity again = AppRun.follow(select);
        assertTrue(AppRun.text(again).contains("王五\n男\n13700000001"));
        Seed.tap(again.findViewById(R.id.completeView));
        AppRun.waitUntil(() -> again.isFinishing());
        // Both the seeded 张三 and the new 王五 now hold 13700000001, so the store returns two rows
        // for that phone.
        assertEquals(2, db.find("patients", p -> "13700000001".equals(p.get("phoneNum").getAsString())).size());
    }
}
