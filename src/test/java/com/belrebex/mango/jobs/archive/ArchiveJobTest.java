/*
 * Follows one patient's archive from the patient screen: a referral record is put in the store
 * beforehand, then an examination record is built with a gallery photo, a camera photo and a voice
 * note and saved. Photo picks and the camera are answered through ShadowActivity with small PNG
 * files the test writes itself, and the voice note with a few bytes written at the recorder's
 * path. The saved record is checked in the store, reopened read-only, edited and saved again, and
 * the referral row is opened to check its link.
 */
package com.belrebex.mango.jobs.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.component.util.Phones;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.widget.AudioRecordView;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * An examination record with a gallery photo, a camera photo and a voice note is uploaded
 * and saved; it then opens read-only and is edited; a referral record links to its referral.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobTest {

    @Test
    public void aRecordWithPhotosAndVoiceIsSavedThenOpensReadOnlyAndIsEdited() throws IOException {
        JsonObject doctor = Clinic.doctor("13800000281");
        JsonObject patient = Clinic.patient(doctor, "张三", "13900000281", true);
        // The referral record goes straight into the store so the list already holds a row that
        // links out; its referralRecordId 77 must come back on the opened intent at the end.
        JsonObject referral = new JsonObject();
        referral.addProperty("doctorId", doctor.get("id").getAsLong());
        referral.addProperty("mirrUserId", patient.get("id").getAsLong());
        referral.addProperty("referralRecordId", 77);
        referral.addProperty("recordType", 3);
        referral.addProperty("recordName", "转诊：市一医院心内科");
        referral.addProperty("recordNote", "");
        referral.addProperty("photoList", "");
        referral.addProperty("voiceList", "");
        referral.addProperty("appendTime", 1000L);
        AppRun.server().store().insert("archives", referral);
        Activity home = Clinic.login(doctor);
        Clinic.clickRow(Clinic.patientsTab(home, 1), "张三");
        Activity basic = AppRun.next(home);
        assertEquals(PatientBasicActivity.class, basic.getClass());
        // The pull-to-refresh widget wraps the real ListView, so rows are read from its inner
        // list.
        final ListView archives = ((PullToRefreshListView) basic.findViewById(R.id.pat_archive_lv)).getRefreshableView();
        AppRun.waitUntil(() -> Clinic.rows(archives).contains("转诊：市一医院心内科"));

        // The add button shows the record kinds; after the looper runs, the examination entry
        // opens the detail screen.
        basic.findViewById(R.id.patient_basic_archive_add).performClick();
        Clinic.idle();
        basic.findViewById(R.id.pat_archive_add_jc).performClick();
        Activity detail = AppRun.next(basic);
        assertEquals(PatientArchiveDetailActivity.class, detail.getClass());
        assertTrue(AppRun.text(detail).contains("检查记录"));
        // The save action is the parent of the actText view, so taps go to that parent.
        View done = (View) detail.findViewById(R.id.actText).getParent();
        done.performClick();
        // An empty name is refused at once, so the toast is read without waiting.
        assertEquals("请输入档案名称", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.pat_archive_name_edt)).setText("血常规");

        ShadowActivity screen = shadowOf(detail);
        detail.findViewById(R.id.pat_archive_operate_album).performClick();
        // The album tap starts a pick for result; the test answers it with a file uri of a real
        // PNG.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(detail.getCacheDir(), "gallery.png"));
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Clinic.idle();

        // The system's media scanner, which Android asks about the camera's output file.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        // The camera gets no data back; the test writes the PNG at the path
        // Phones.getCameraPhotoPath gives and returns RESULT_OK, as a camera that saved there
        // would.
        detail.findViewById(R.id.pat_archive_operate_camera).performClick();
        Intent camera = screen.getNextStartedActivityForResult().intent;
        png(new File(Phones.getCameraPhotoPath(detail)));
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        Clinic.idle();

        detail.findViewById(R.id.pat_archive_operate_audio_record).performClick();
        AudioRecordView recorder = (AudioRecordView) detail.findViewById(R.id.pat_archive_record);
        Clinic.idle();
        // The status view is tapped twice with the looper run in between, then a few bytes are
        // written at the recorder's audioPath so there is a file to upload.
        recorder.findViewById(R.id.audioStatusView).performClick();
        Clinic.idle();
        recorder.findViewById(R.id.audioStatusView).performClick();
        write(new File(recorder.audioPath), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        recorder.findViewById(R.id.doneAudioView).performClick();

        // Three uploads are awaited: the two photos and the voice note.
        AppRun.waitUntil(() -> Clinic.uploaded(detail) == 3);
        done.performClick();
        // The save finishes the screen, which is polled for.
        AppRun.waitUntil(detail::isFinishing);
        List<JsonObject> saved = AppRun.server().store().find("archives",
                a -> "血常规".equals(a.get("recordName").getAsString()));
        assertEquals(1, saved.size());
        JsonObject record = saved.get(0);
        assertEquals(2, record.get("recordType").getAsInt());
        // photoList and voiceList are comma-joined, so splitting counts the files: 2 photos and 1
        // voice note.
        assertEquals(2, record.get("photoList").getAsString().split(",").length);
        assertEquals(1, record.get("voiceList").getAsString().split(",").length);

        // The list reloads; the saved record opens read-only, then is edited.
        AppRun.waitUntil(() -> Clinic.rows(archives).contains("血常规"));
        Clinic.clickRow(archives, "血常规");
        Activity view = AppRun.next(basic);
        EditText name = (EditText) view.findViewById(R.id.pat_archive_name_edt);
        // Read-only shows as a name that cannot take focus, a hidden bottom bar and an action
        // reading 编辑.
        assertFalse(name.isFocusable());
        assertEquals(View.GONE, view.findViewById(R.id.pat_archive_bottom_operate).getVisibility());
        assertTrue(AppRun.text(view).contains("编辑"));
        View edit = (View) view.findViewById(R.id.actText).getParent();
        // The first tap on the action turns on edit mode and shows the bottom bar; the second tap
        // saves.
        edit.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.pat_archive_bottom_operate).getVisibility());
        name.setText("血常规复查");
        edit.performClick();
        AppRun.waitUntil(view::isFinishing);
        // The same stored object now has the new name and still two photos, so editing kept the
        // attachments.
        assertEquals("血常规复查", record.get("recordName").getAsString());
        assertEquals(2, record.get("photoList").getAsString().split(",").length);

        // A referral record shows its referral and links to it.
        Clinic.clickRow(archives, "转诊：市一医院心内科");
        Activity referralRecord = AppRun.next(basic);
        View link = referralRecord.findViewById(R.id.pat_archive_referral);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Intent opened = shadowOf(referralRecord).getNextStartedActivity();
        assertEquals(ReferralRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        // -1 is only the default when the extra is missing; the expected 77 is the
        // referralRecordId of the record stored at the start.
        assertEquals(77L, opened.getLongExtra("REFERRAL_RECORD_ID", -1));
    }

    /** Answers the media scan of a file the camera is to write with no content uri. */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Every call gets an empty, non-null bundle back.
         */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            return new android.os.Bundle();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Query, type, insert, delete and update all answer with null or 0.
         */
        @Override
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Writes an 8x8 ARGB image as PNG at quality 100, creating parent folders first, and returns
     * the same file so it can go straight into a Uri.
     */
    private static File png(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Creates parent folders, then writes the bytes, replacing any file already there.
     */
    private static void write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
