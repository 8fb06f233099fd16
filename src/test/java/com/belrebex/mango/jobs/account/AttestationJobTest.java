/*
 * Walks a doctor's attestation from the home screen: the example page, a submit without photos,
 * two photos picked through the gallery dialog, and the submitted state on the stub server and
 * locally. The test then changes the server's examine state and sends a doctorReview push twice.
 * The first refuses, which the home and attestation screens show, and the second passes, which
 * opens Home. The helpers write a PNG file, return it as a gallery result and tap a view by its
 * text.
 */
package com.belrebex.mango.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationExampleActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Attestation from the home before it: the example, two photos from the gallery uploaded,
 * the review state; the doctorReview push shows a refusal, and after the server attests leads to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestationJobTest {

    @Test
    public void uploadTwoPhotosThenReviewPushesRefuseAndAttest() throws IOException {
        final Activity home = AppRun.startLoggedIn("13900000451", false);
        Steps.click(home, R.id.attestationBtn);
        final Activity attestation = AppRun.next(home);
        assertEquals(AttestationActivity.class, attestation.getClass());

        TextView tips = (TextView) attestation.findViewById(R.id.tvRenzhengshuoming);
        Spanned text = (Spanned) tips.getText();
        // The tips text holds clickable spans; the first one opens the example page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tips);
        Activity example = AppRun.next(attestation);
        assertEquals(AttestationExampleActivity.class, example.getClass());
        // the example photo (the scrolled part's second view) is the project's own placeholder
        ViewGroup root = (ViewGroup) ((ViewGroup) example.findViewById(android.R.id.content)).getChildAt(0);
        ImageView photo = (ImageView) ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getChildAt(1);
        assertEquals(R.drawable.pic_attestation_example, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // Submitting before any photo is picked is refused with a toast.
        clickOnClick(attestation, R.string.scr_attestation_text5);
        Steps.toast("请先上传认证照片");

        pickFromGallery(attestation, R.id.rlAddOfficeImgView, photo("office"));
        pickFromGallery(attestation, R.id.rlAddInfoImgView, photo("info"));
        // The tags, later matched against the server's photo field, are set only after the
        // uploads, so the test waits for both.
        AppRun.waitUntil(() -> attestation.findViewById(R.id.imgInfoPic).getTag() != null
                && attestation.findViewById(R.id.imgOfficePic).getTag() != null);
        clickOnClick(attestation, R.string.scr_attestation_text5);
        Steps.toast("认证资料提交成功");
        assertTrue(attestation.isFinishing());

        JsonObject doctor = AppRun.server().store().doctorByPhone("13900000451");
        assertEquals("1", doctor.get("examineState").getAsString());
        // The server stores the two tags joined by a comma, office photo first, together with
        // examine state 1.
        assertEquals(attestation.findViewById(R.id.imgOfficePic).getTag() + ","
                + attestation.findViewById(R.id.imgInfoPic).getTag(), doctor.get("examinePhoto").getAsString());
        assertEquals(1, DoctorManager.instance.getDoctor().getExamineState());
        // Back on home, the in-review text shows, and the attestation screen opens on its
        // in-review panel.
        Steps.back(home);
        assertTrue(AppRun.text(home).contains("认证中"));
        Steps.click(home, R.id.attestationBtn);
        Activity pending = AppRun.next(home);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.rlRenzhengzhong).getVisibility());

        doctor.addProperty("examineState", "2");                    // the server's review refuses
        Steps.push("{\"messageType\":\"doctorReview\"}");
        // After the refusing push, home offers attestation again and the attestation screen shows
        // its refused panel.
        AppRun.waitUntil(() -> AppRun.text(home).contains("立即认证"));
        Steps.click(home, R.id.attestationBtn);
        assertEquals(View.VISIBLE, AppRun.next(home).findViewById(R.id.rlRenzhengshibai).getVisibility());

        doctor.addProperty("examineState", "3");                    // and then passes
        Steps.push("{\"messageType\":\"doctorReview\"}");
        // On the passing push, home leads on to a new Home and the local state becomes 3.
        assertEquals(HomeActivity.class, AppRun.follow(home).getClass());
        assertEquals(3, DoctorManager.instance.getDoctor().getExamineState());
    }

    /** A photo file in the app's cache, as the gallery would hand it over. */
    private static File photo(String name) throws IOException {
        // A blank 40 by 30 RGB image written as PNG in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps the add view, chooses "从相册选择", and the gallery returns the file. */
    private static void pickFromGallery(Activity screen, int addView, File file) {
        screen.findViewById(addView).performClick();
        // The add view opens a list dialog; item 1 is the gallery choice.
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The same start is also queued among plain started activities; taking it here keeps a
        // later read from treating it as the next screen.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with RESULT_OK and the file's Uri as data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the view that shows the string (its android:onClick runs). */
    private static void clickOnClick(Activity screen, int stringId) {
        // The view is found by the text that the string resource resolves to.
        Steps.clickText(screen, screen.getString(stringId));
    }
}
