/*
 * Edits the doctor's profile screen step by step against the stub server. A camera capture and a
 * crop are simulated by writing JPEG files where the app's intents point and then feeding results
 * back. Each picker is a separate screen; after each choice the profile is paused and resumed so
 * it sends that choice and shows a success toast. The test compares the final values on screen, in
 * the server's doctor record and in DoctorManager's cached doctor.
 */
package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * On the profile, a new avatar from the camera (cropped by the system's crop screen) and seen
 * full size, then the hospital, department and title picked from the server's lists; the mobile row
 * leads to the phone change.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileDetailsJobTest {

    @Test
    public void avatarFromTheCameraAndHospitalDepartmentTitleFromThePickers() throws IOException {
        final JsonObject doctor = MeSteps.doctor("13800004302", "卫医生");
        Activity home = MeSteps.login("13800004302");
        MeSteps.meTab(home).getView().findViewById(R.id.my_info_layout).performClick();
        final Activity info = AppRun.next(home);

        // Tapping the avatar opens a choice dialog, and item 0 takes a photo.
        click(info, R.id.doctor_info_avatar);
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);    // 拍照
        Intent camera = startedForResult(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data: the app reads the 640 by 480 JPEG from the file it
        // named, then asks the crop screen for a 300 pixel output.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, jpeg(camera, 640, 480));
        Intent crop = startedForResult(info);
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // Counting toasts before the result lets the wait catch the new upload toast even if its
        // text equals an earlier one.
        final int toasts = ShadowToast.shownToastCount();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, jpeg(crop, 300, 300));
        AppRun.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("更改信息成功！", ShadowToast.getTextOfLatestToast());
        // The server stored a file under the new headPhoto path, and the app's cached doctor holds
        // the same path.
        String head = doctor.get("headPhoto").getAsString();
        assertNotNull(AppRun.server().store().file(head));
        assertEquals(head, DoctorManager.instance.getDoctor().getHeadPhoto());
        // A width of 300 shows the image view got the cropped file, not the 640 pixel photo.
        assertEquals(300, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.doctorImgView)).getDrawable())
                .getBitmap().getWidth());
        click(info, R.id.doctorImgView);                    // the uploaded avatar, full size
        final ImageView big = (ImageView) AppRun.next(info).findViewById(R.id.imgbig);
        AppRun.waitUntil(() -> big.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) big.getDrawable()).getBitmap().getHeight() == 300);

        click(info, R.id.doctor_info_organization);
        final Activity orgs = AppRun.follow(info);
        pick(orgs, 1);                                      // 上海市 by mistake: its districts come next
        AppRun.waitUntil(() -> AppRun.text(orgs).contains("黄浦区"));
        orgs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));     // back up a level
        // Idling the main looper lets the back key's handling finish before the test checks that
        // the picker stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(orgs.isFinishing());
        // After going back up a level, the list ends with the three provinces and holds exactly
        // three rows.
        assertTrue(AppRun.text(orgs), AppRun.text(orgs).endsWith("\n北京市\n上海市\n广东省\n"));
        assertEquals(3, ((ListView) orgs.findViewById(R.id.listView)).getCount());
        pick(orgs, 0);                                      // 北京市
        AppRun.waitUntil(() -> AppRun.text(orgs).contains("东城区"));
        // Draining every queued start leaves the queue empty, so the later mobile-row check sees
        // only its own start.
        while (shadowOf(info).getNextStartedActivity() != null) {
            // the profile heard the districts too and started the picker again (singleTop)
        }
        pick(orgs, 0);                                      // 东城区 ends the choice
        // Pausing and resuming the profile makes it send the district, and back() waits for the
        // success toast before the next picker.
        back(info);
        click(info, R.id.doctor_info_department);
        pick(AppRun.follow(info), 1);                       // 外科
        back(info);
        click(info, R.id.doctor_info_professional);
        pick(AppRun.follow(info), 2);                       // 主治医师
        back(info);

        click(info, R.id.doctor_info_mobile);
        assertEquals(ModifyPhoneNumActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        String shown = AppRun.text(info);
        assertTrue(shown, shown.contains("东城区") && shown.contains("外科") && shown.contains("主治医师"));
        // The server record must hold each of the three choices, and the cached doctor is checked
        // for the same values below.
        assertEquals("东城区", doctor.get("organizationName").getAsString());
        assertEquals("外科", doctor.get("deptName").getAsString());
        assertEquals("主治医师", doctor.get("titleName").getAsString());
        DoctorBean saved = DoctorManager.instance.getDoctor();
        assertEquals("东城区|外科|主治医师", saved.getOrganizationName() + "|" + saved.getDeptName() + "|" + saved.getTitleName());
    }

    /** The system screen the activity started for a result. */
    private static Intent startedForResult(Activity screen) {
        // The first started intent is discarded, and the started-for-result queue then yields the
        // system screen's request with its extras.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The system screen writes a JPEG of that size where the intent's EXTRA_OUTPUT points. */
    private static Intent jpeg(Intent request, int width, int height) throws IOException {
        // Writes a blank RGB image of the given size to the file the app named. An empty intent
        // comes back as the result data, since the app reads the file itself.
        File file = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return new Intent();
    }

    /** Taps the view; the main looper then runs (ButterKnife takes one tap per looper turn). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // The item id passed along is the position itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The profile comes back to the front after a picker closed, and sends the choice. */
    private static void back(Activity screen) {
        // The toast count taken before resuming lets the wait see this save's toast.
        final int toasts = ShadowToast.shownToastCount();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppRun.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("更改信息成功！", ShadowToast.getTextOfLatestToast());
    }
}
