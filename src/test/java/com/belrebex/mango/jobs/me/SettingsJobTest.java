/*
 * Walks the settings hub as a logged-in doctor, one section after another from the same
 * SettingActivity. The safe-setting row is checked only through the intent it starts. The reminder
 * switch is read from and written to the doctor's "_infStatus" on the stub server. About checks
 * the version twice: first against the server's current catalog and then after the catalog's
 * version has been raised, which has to lead to a dialog and one DownloadManager request. Feedback
 * must send nothing while the text is empty and store the text once it is filled in. Between taps,
 * waitUntil(() -> true) lets a frame pass so the next click is accepted.
 */
package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;
import com.belrebex.mango.doctor.view.activity.setting.FeedBackActivity;
import com.belrebex.mango.doctor.view.activity.setting.MessageRemindActivity;
import com.belrebex.mango.doctor.view.activity.setting.SafeSettingActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The settings hub, the reminder switch, about with check update, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void settingsReachTheSwitchAboutUpdateAndFeedback() {
        // The server's live record; the reminder change is read back from it.
        JsonObject doctor = MeSteps.doctor("13800005001", "冯医生");
        Activity home = MeSteps.login("13800005001");
        ((ViewGroup) MeSteps.meTab(home).getView().findViewById(R.id.btnContainer)).getChildAt(0).performClick();
        Activity settings = AppRun.next(home);
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(R.id.safeSetting).performClick();
        assertEquals(SafeSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // the reminder switch shows the server's setting and a tap stores the new one there.
        doctor.addProperty("_infStatus", 1);
        AppRun.waitUntil(() -> true);
        settings.findViewById(R.id.messageRemind).performClick();
        Activity remind = AppRun.next(settings);
        assertEquals(MessageRemindActivity.class, remind.getClass());
        ToggleButton noRemind = (ToggleButton) remind.findViewById(R.id.no_remind_switch);
        AppRun.waitUntil(() -> true);
        // With "_infStatus" at 1 on the server, the no-remind switch has to show as off.
        assertEquals(false, noRemind.isChecked());
        noRemind.performClick();
        AppRun.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Flipping the switch has to write 0 back to the server's record.
        assertEquals(0, doctor.get("_infStatus").getAsInt());

        // about; check update says "already latest" on the server's 725.
        AppRun.waitUntil(() -> true);
        settings.findViewById(R.id.aboutView).performClick();
        Activity about = AppRun.next(settings);
        assertEquals(AboutActivity.class, about.getClass());
        about.findViewById(R.id.checkVersion).performClick();
        // The catalog's version is not yet newer than the app's, so the check only reports that
        // the app is up to date.
        AppRun.waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // a newer version on the server: the dialog, then the download of the server's APK.
        AppRun.server().store().catalog.getAsJsonObject("version").addProperty("version", "99.0.0");
        // The check button is clickable again only once the first check has finished, so the
        // second tap waits for that.
        AppRun.waitUntil(() -> about.findViewById(R.id.checkVersion).isClickable());
        about.findViewById(R.id.checkVersion).performClick();
        // The dialog is a framework android.app.AlertDialog, matching the import, and it must
        // actually be showing before its button is pressed.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request, from the positive button.
        AppRun.waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        // The APK path carries the version that was set in the catalog, which shows the download
        // follows the server's version.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString()
                .endsWith("/apk/mango-doctor-99.0.0.apk"));

        // feedback; empty text is not sent, a text reaches the server.
        AppRun.waitUntil(() -> true);
        // The feedback row has no id, so it is reached as the last sibling of checkVersion.
        ViewGroup aboutRows = (ViewGroup) about.findViewById(R.id.checkVersion).getParent();
        aboutRows.getChildAt(aboutRows.getChildCount() - 1).performClick(); // "意见反馈" (android:onClick)
        Activity feedback = AppRun.next(about);
        assertEquals(FeedBackActivity.class, feedback.getClass());
        ((ViewGroup) feedback.findViewById(R.id.btnContainer)).getChildAt(0).performClick();
        // A frame passes so an empty send that was wrongly allowed would have time to show up in
        // the table.
        AppRun.waitUntil(() -> true);
        List<JsonObject> sent = AppRun.server().store().table("feedbacks");
        assertEquals(0, sent.size());
        ((EditText) feedback.findViewById(R.id.etSuggestionFeedBack)).setText("希望增加夜间模式");
        ((ViewGroup) feedback.findViewById(R.id.btnContainer)).getChildAt(0).performClick();
        // The feedback screen closes itself after a successful send, and that is the signal to
        // check the toast and the stored text.
        AppRun.waitUntil(() -> feedback.isFinishing());
        assertEquals("反馈成功,谢谢！", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", sent.get(0).get("text").getAsString());
    }
}
