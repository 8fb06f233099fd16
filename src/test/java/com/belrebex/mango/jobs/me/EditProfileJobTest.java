/*
 * Drives the doctor's profile screens end to end against the stub server, checking both the app's
 * screens and what the server stored. A doctor is created through MeSteps, logged in, and followed
 * from the Me tab into the information screen and then the rename screen, with AppRun.next handing
 * over each newly started activity. The doctor JsonObject is the server's own record, so the
 * asserts read back what the app's requests wrote. The helper scanned turns the QR image on screen
 * back into text with zxing, so the code can be checked by content rather than by pixels.
 */
package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyCodeActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView2;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit the name from the profile (an empty one is refused, the row shows the new one); the profile opens my QR code, which scans. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Test
    public void profileRenamesTheDoctorAndOpensTheQrCode() {
        // Keep this record: the rename and the QR request both change it, and the asserts below
        // read from it.
        JsonObject doctor = MeSteps.doctor("13800004301", "卫医生");
        Activity home = MeSteps.login("13800004301");
        MeSteps.meTab(home).getView().findViewById(R.id.my_info_layout).performClick();
        Activity info = AppRun.next(home);
        assertEquals(DoctorMyInformationActivity.class, info.getClass());

        info.findViewById(R.id.doctor_info_name).performClick();
        Activity rename = AppRun.next(info);
        assertEquals(DoctorMyAmendNameActivity.class, rename.getClass());
        EditText name = (EditText) rename.findViewById(R.id.etAmendName);
        // An empty name has to be refused on the spot, so the toast is read right after the click
        // without any waiting.
        name.setText("");
        rename.findViewById(R.id.tvForShow).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("韩晓明");
        // Lets one frame pass so that the second tap on tvForShow is accepted rather than dropped.
        AppRun.waitUntil(() -> true);
        rename.findViewById(R.id.tvForShow).performClick();
        AppRun.waitUntil(() -> "更改信息成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("韩晓明", doctor.get("name").getAsString());
        // Robolectric does not pass an activity's result back to the activity that started it, so
        // the rename screen's result code and intent are replayed into info by hand; the name row
        // is only updated through this result.
        shadowOf(info).receiveResult(rename.getIntent(), shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("韩晓明", ((YMPreferenceView2) info.findViewById(R.id.doctor_info_name)).getTip().toString());

        AppRun.waitUntil(() -> true);
        info.findViewById(R.id.doctor_info_qr).performClick();
        Activity code = AppRun.next(info);
        assertEquals(DoctorMyCodeActivity.class, code.getClass());
        String shown = AppRun.text(code);
        assertTrue(shown, shown.contains("我的二维码") && shown.contains(doctor.get("cardNum").getAsString()));
        // the QR code: the doctor has no code yet, so the app asks for it and shows the image the server made
        ImageView qr = (ImageView) code.findViewById(R.id.codeView);
        // Both conditions are needed: the image arrives as a BitmapDrawable and the server marks
        // the request with "_qr", and either one can land first.
        AppRun.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable && doctor.has("_qr"));
        assertTrue(DoctorManager.INSTANCE.getDoctor().getCodeUrl().contains(doctor.get("_qr").getAsString()));
        // While the image cannot yet be read, scanned returns null and equals gives false, so the
        // wait simply tries again.
        AppRun.waitUntil(() -> doctor.get("_share").getAsString().equals(scanned(qr)));   // a scanner reads the doctor's URL
        // Opening the QR page should be the last screen that info starts.
        assertTrue(shadowOf(info).getNextStartedActivity() == null);
    }

    /** What a QR scanner (zxing) reads from the image the view shows; null when it reads nothing. */
    public static String scanned(ImageView view) {
        // A null drawable also fails instanceof, so an empty view returns null here and never
        // reaches the cast.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, laid out row by row, so the array size is width times height; in
        // getPixels the stride equals the width, which leaves no padding between rows.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // The pixels are turned into luminance, HybridBinarizer turns that into black and
            // white, and QRCodeReader decodes the result; any ReaderException, for example when no
            // code is found, counts as reading nothing.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
