/*
 * Sends photos from a patient chat and checks each one on the stub server. It covers a camera
 * shot, a camera closed without a shot, and a gallery pick. MediaProvider is registered under the
 * media store's authority before the camera is used. It records the path the app asks it to scan
 * and serves two files: the scanned one for id 1, and the static field picked for any other id. So
 * picked must be written before the gallery result is delivered. Widths 24 and 32 tell the two
 * photos apart on the server and in the chat list.
 */
package com.belrebex.mango.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * In the patient chat, a photo taken with the camera and one picked from the gallery go to the patient;
 * a camera closed without a photo shows the send failure.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatientChatPhotoJobTest {

    /**
     * Read by MediaProvider for every uri id other than 1. It is static because Robolectric
     * creates the provider itself.
     */
    static File picked;

    @Test
    public void cameraAndGalleryPhotos() throws IOException {
        JsonObject doctor = AppRun.server().store().addDoctor("13800000553", "secret1", "王医生");
        doctor.addProperty("examineState", "3");
        PatientChatJobTest.weChatPatient(doctor, "王五", 503);
        final ChatActivity chat = PatientChatJobTest.openChat("13800000553");
        final Store db = AppRun.server().store();
        // Waits until the server holds the chat group and the chat shows the patient's name.
        AppRun.waitUntil(() -> db.table("chatGroups").size() == 1 && AppRun.text(chat).contains("王五"));

        // the camera writes its photo where the chat asked it to (Android has the media store scan that file first)
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The camera entry only exists once the "more" panel is opened.
        chat.findViewById(R.id.chat_more_btn).performClick();
        AppRun.waitUntil(() -> chat.findViewById(R.id.llcamera) != null);
        chat.findViewById(R.id.llcamera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app's output uri resolves through the content resolver to MediaProvider.openFile.
        // The 24-pixel-wide JPEG written here is what the server must later decode.
        try (OutputStream out = chat.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            jpeg(24).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only the result code matters for a capture, so no data intent is passed.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.waitUntil(() -> images(db).size() == 1);

        // a camera closed without a photo leaves the empty file Android made for it, which the server refuses
        chat.findViewById(R.id.llcamera).performClick();
        camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The file for this shot stays empty, and the server rejects it, which the "发送失败" toast
        // reports.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_CANCELED, null);
        AppRun.waitUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed upload adds no image row, so the count stays at 1.
        assertEquals(1, images(db).size());

        // the gallery hands back a media uri, which the device's media store resolves to a file
        picked = new File(chat.getCacheDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            jpeg(32).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        chat.findViewById(R.id.llpicture).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        AppRun.waitUntil(() -> images(db).size() == 2);

        // both photos are on the server as uploaded, stored as sent, and shown in the list
        List<JsonObject> sent = images(db);
        // The server rows come back in upload order: the camera's 24-wide photo first, then the
        // gallery's 32-wide one. The widths are read from the uploaded bytes.
        assertEquals(24, decodedWidth(db.file(sent.get(0).get("content").getAsString())));
        assertEquals(32, decodedWidth(db.file(sent.get(1).get("content").getAsString())));
        AppRun.waitUntil(() -> sentImages().size() == 2);
        List<ChatEntity> stored = sentImages();
        // The second stored message points at the same server content as the second upload.
        assertEquals(sent.get(1).get("content").getAsString(), stored.get(1).getContent());
        final ListView list = (ListView) chat.findViewById(R.id.listView);
        final ImageView shown = (ImageView) list.getAdapter()
                .getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.chatImageView);
        // drawnWidth is -1 until a bitmap is drawn, so this keeps waiting through any placeholder
        // until the gallery photo loads.
        AppRun.waitUntil(() -> drawnWidth(shown.getDrawable()) == 32);
    }

    /** The image messages in the app's database that the server took. */
    private static List<ChatEntity> sentImages() {
        // A send state of 0 is the sent state, so rows still sending or failed are left out.
        List<ChatEntity> stored = new ArrayList<>();
        for (ChatEntity c : DaoManager.getSession().getChatEntityDao().loadAll()) {
            if ("image".equals(c.getType()) && c.getSendState() == 0) {
                stored.add(c);
            }
        }
        return stored;
    }

    private static List<JsonObject> images(Store db) {
        // Every row in the server stub's chats table whose type is "image", in the order find
        // returns them.
        return db.find("chats", c -> "image".equals(c.get("type").getAsString()));
    }

    private static Bitmap jpeg(int width) {
        // A blank bitmap 16 pixels high; only its width matters, as the marker later read back
        // from the server and the chat.
        return Bitmap.createBitmap(width, 16, Bitmap.Config.ARGB_8888);
    }

    private static int decodedWidth(byte[] bytes) {
        // Decodes the server's stored bytes to read the width the photo was uploaded with.
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth();
    }

    private static int drawnWidth(Drawable d) {
        // Null and non-bitmap drawables give -1, which no expected width matches.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /** The device's media store: image 1 is the file it scanned last (the camera's output), any other the picked file. */
    public static class MediaProvider extends ContentProvider {

        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The method name is ignored; arg is kept as the path scanned last. The returned
            // EXTRA_STREAM uri always has id 1, which later resolves back to that file.
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
            return out;
        }

        private static File file(Uri uri) {
            // Id 1 is the scanned camera file; every other id is the test's picked file.
            return ContentUris.parseId(uri) == 1 ? scanned : picked;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string, such as "w" for the camera write or "r" for reads, is parsed into
            // the descriptor's open flags.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection and selection and returns a single row with the DATA column set
            // to the file's absolute path. This is how a media uri turns into a file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update do nothing here.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
