/*
 * Seeds on the stub server a doctor, a WeChat patient, a two-member chat group and one image
 * message from the patient whose content is a stored 8×8 PNG. The test goes from Home through the
 * Patients tab and the patient's page to the chat, taps the image and opens it full size. It then
 * saves the image into a new archive record. Once the record screen's upload is held by the
 * server, the save action finishes the screen. The archives table must then hold one record with
 * the typed name, tied to this patient, whose photoList starts with archives.
 */
package com.belrebex.mango.jobs.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** A picture a WeChat patient sent in chat is opened full size and saved into a new archive record. */
@RunWith(RobolectricTestRunner.class)
public class SavePictureJobTest {

    @Test
    public void aChatPictureIsSavedIntoAnArchiveRecord() {
        Store store = AppRun.server().store();
        JsonObject doctor = Clinic.doctor("13800000291");
        JsonObject patient = Clinic.patient(doctor, "李四", "13900000291", false);
        // Member keys are the doctor id with _doctor and the patient's WeChat userId with _user,
        // so they match the ids the message below uses.
        String doctorMember = doctor.get("id").getAsString() + "_doctor";
        String patientMember = patient.get("userId").getAsString() + "_user";
        JsonArray members = new JsonArray();
        members.add(doctorMember + "_3");
        members.add(patientMember + "_3");
        JsonObject group = new JsonObject();
        group.addProperty("groupType", 0);
        group.add("information", members);
        // _members joins the two keys in string order, e.g. "12_user" sorts before "5_doctor"
        // because '1' < '5', giving "12_user,5_doctor".
        group.addProperty("_members", doctorMember.compareTo(patientMember) < 0
                ? doctorMember + "," + patientMember : patientMember + "," + doctorMember);
        store.insert("chatGroups", group);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG is compressed so that the stored file holds valid image bytes; putFile
        // returns the key used as both content and thumbnail.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = store.putFile("chat", png.toByteArray());
        JsonObject message = new JsonObject();
        // The group had no id of its own; the test reads the one present after store.insert.
        message.addProperty("gId", group.get("id").getAsString());
        message.addProperty("type", "image");
        message.addProperty("initiatorId", patient.get("userId").getAsString());
        message.addProperty("initiatorType", "user");
        message.addProperty("createTime", store.clock());
        message.addProperty("content", picture);
        message.addProperty("thumbnailContent", picture);
        message.addProperty("otherContent", "");
        message.addProperty("acceptorId", doctor.get("id").getAsString());
        message.addProperty("acceptorType", "doctor");
        message.addProperty("_read", true);
        store.insert("chats", message);

        Activity home = Clinic.login(doctor);
        // The row is found by the patient's name and tapped through the list's item click.
        Clinic.clickRow(Clinic.patientsTab(home, 1), "李四");
        Activity basic = AppRun.next(home);
        basic.findViewById(R.id.pat_operate_chat_layout).performClick();
        Activity chat = AppRun.next(basic);
        assertEquals(ChatActivity.class, chat.getClass());
        final ListView messages = (ListView) chat.findViewById(R.id.listView);
        // The image row appears only after the chat loads; findViewById on the list returns the
        // first chatImageView among its rendered rows.
        AppRun.waitUntil(() -> messages.findViewById(R.id.chatImageView) != null);
        messages.findViewById(R.id.chatImageView).performClick();

        Activity big = AppRun.next(chat);
        assertEquals(BigPictureActivity.class, big.getClass());
        View save = big.findViewById(R.id.save_to_archive_layout);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // follow returns the archive record screen that the save tap started.
        Activity detail = AppRun.follow(big);
        assertEquals(PatientArchiveDetailActivity.class, detail.getClass());
        ((EditText) detail.findViewById(R.id.pat_archive_name_edt)).setText("化验单照片");
        // Clinic.uploaded counts attachments whose remoteUrl names a file the store holds; saving
        // before that count reaches 1 would leave the record without its photo.
        AppRun.waitUntil(() -> Clinic.uploaded(detail) == 1);
        ((View) detail.findViewById(R.id.actText).getParent()).performClick();
        // The save runs asynchronously, and the screen finishes when it is done.
        AppRun.waitUntil(detail::isFinishing);

        List<JsonObject> saved = store.table("archives");
        assertEquals(1, saved.size());
        assertEquals("化验单照片", saved.get(0).get("recordName").getAsString());
        // mirrUserId carries the patient row's id, not its WeChat userId.
        assertEquals(patient.get("id").getAsLong(), saved.get(0).get("mirrUserId").getAsLong());
        String photo = saved.get(0).get("photoList").getAsString();
        assertTrue(photo, photo.startsWith("archives"));
    }
}
